package app.messages

import jp.co.prirevia.xmpp.i18n.I18nTemplate

/** The message templates this app knows, by template code; a template not listed is shown as unsupported. */
object MessageTypeSets {
    val messageTypes: Map<String, I18nTemplate> = I18nTemplate.values().associateBy { it.template }
}
