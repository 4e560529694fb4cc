package animation.factory;

/**
 * The legal screen's module: LegalInjectorFactory makes one for each LegalActivity and hands it to
 * the view model provider. It holds no state.
 */
public final class LegalModule {
}
