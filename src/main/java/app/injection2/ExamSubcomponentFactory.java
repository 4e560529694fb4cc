package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.exam.ExamActivity;
import alneno.AlneNoModule;

/**
 * Passes a new AlneNoModule and the activity on every create(), so each ExamSubcomponent
 * serves exactly one activity.
 */
public final class ExamSubcomponentFactory implements AndroidInjector.Factory<ExamActivity> {
  public final JoinAppComponent appComponent;
  public final AppComponentInjector activityModule;

  public ExamSubcomponentFactory(
      JoinAppComponent appComponent, AppComponentInjector activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  @Override
  public final AndroidInjector<ExamActivity> create(ExamActivity examActivity) {
    // Rejects a null activity before it reaches ActivityHolder.create.
    Objects.requireNonNull(examActivity);
    return new ExamSubcomponent(appComponent, activityModule, new AlneNoModule(), examActivity);
  }
}
