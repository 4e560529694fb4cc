package jp.co.prirevia.xmpp.annotation.generated;

import java.util.Map;

/**
 * Makes the generated class that parses and writes a model class: the one IQManager names for
 * it, or else the generated class among IQManager's that extends the model.
 */
public final class AnnotationParserUtility {

    private AnnotationParserUtility() {
    }

    public static <T> T getInstanceFor(Class<T> model) {
        Map<String, Class> generated = IQManager.getGeneratedClasses();
        Class<?> type = generated.get(model.getName() + ".class");
        if (type == null) {
            for (Class<?> candidate : generated.values()) {
                if (model.isAssignableFrom(candidate)) {
                    type = candidate;
                    break;
                }
            }
        }
        if (type == null) {
            throw new IllegalArgumentException("No generated class for " + model.getName());
        }
        try {
            return model.cast(type.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T getInstanceForIq(Class<T> model) {
        return getInstanceFor(model);
    }

    public static <T> T getInstanceForExtension(Class<T> model) {
        return getInstanceFor(model);
    }
}
