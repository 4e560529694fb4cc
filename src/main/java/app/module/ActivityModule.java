package app.module;

/** An activity's module, as its subcomponent takes it (stateless: the bindings are made by the factories). */
public class ActivityModule {
}
