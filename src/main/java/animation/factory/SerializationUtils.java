package animation.factory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SerializationUtils implements ValueSupplier {
    public static final SerializationUtils INSTANCE = new SerializationUtils();

    /**
     * ISO-8859-1 maps each byte to exactly one char, so bytes survive the round trip through a
     * String. Any failure, including null text, returns null.
     */
    public static Object deserialize(String text) {
        try {
            byte[] bytes = text.getBytes("ISO-8859-1");
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            return new ObjectInputStream(inputStream).readObject();
        }
        catch (Exception exception) {
            return null;
        }
    }

    /**
     * Any failure, including a non-serializable object, returns an empty string instead of
     * throwing.
     */
    public static String serialize(Object object) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            return byteArrayOutputStream.toString("ISO-8859-1");
        }
        catch (Exception exception) {
            return "";
        }
    }

    /**
     * The flag supplier that the build merged into this class read a Play services measurement
     * internal that no registry serves; no flag list uses this instance, so it supplies nothing.
     */
    @Override
    public Object get() {
        return null;
    }
}
