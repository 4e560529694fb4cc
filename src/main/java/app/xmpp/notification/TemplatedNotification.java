/*
 * Base for notifications built from a named template. It holds the template name, its ordered
 * string arguments, extra i18n elements and a notification mode string. The list setters replace
 * the list contents in place, but the getters return the live lists, so changes made through them
 * alter the notification.
 */
package app.xmpp.notification;

import notification.NotificationBase;

import java.util.ArrayList;
import java.util.List;

import jp.co.prirevia.xmpp.i18n.I18nExtraElement;

public abstract class TemplatedNotification
    extends NotificationBase {

  private static final String TEMPLATE_ARG_FIELD_NAME = "templateArg";

  public ArrayList<String> mArgs = new ArrayList<>();

  private static final String EXTRA_FIELD_NAME = "extra";

  public ArrayList<I18nExtraElement> mExtras = new ArrayList<>();

  public void setExtras(
      List<I18nExtraElement> extras
  ) {
    // Clearing before copying makes this a replacement rather than an append; a null argument
    // leaves the list empty instead of throwing.
    mExtras.clear();
    if (extras != null) {
      mExtras.addAll(extras);
    }
  }

  public void setTemplateArguments(
      List<String> args
  ) {
    mArgs.clear();
    if (args != null) {
      mArgs.addAll(args);
    }
  }

  public ArrayList<I18nExtraElement> getExtras(
  ) {
    return mExtras;
  }

  public ArrayList<String> getTemplateArg(
  ) {
    return mArgs;
  }

  public static final String NOTIFICATION_NONE = "none";

  public static final String NOTIFICATION_NORMAL = "normal";

  public static final String NOTIFICATION_HIGH = "high";

  private static final String NOTIFICATION_FIELD_NAME = "notification";

  public String mNotification;

  public String getTemplateName(
  ) {
    return mTemplateName;
  }

  public void setNotificationMode(
      final String notification
  ) {
    // The string is stored as given, with no check against the none, normal and high constants.
    mNotification = notification;
  }

  public String mTemplateName;

  private static final String TEMPLATE_NAME_FIELD_NAME = "templateName";

  public void setTemplateName(
      final String templateName
  ) {
    mTemplateName = templateName;
  }
}
