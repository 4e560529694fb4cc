/*
 * A javax.inject Provider whose get builds a new PdfViewerSubcomponentFactory on each call from
 * the stored injector's component and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class ModuleDependencyProvider implements Provider<Object> {
  public final AppComponentInjector activityComponent;

  public ModuleDependencyProvider(AppComponentInjector activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get() {
    return new PdfViewerSubcomponentFactory(activityComponent.component, activityComponent.self);
  }
}
