/*
 * Contract for the per-type work a message class needs: its default instance, copying between
 * instances, comparison, reading, writing and size. Only writeTo declares IOException.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    or0 getDefaultInstance();
    void mergeFrom(Object m1, Object m2);
    void makeImmutable(Object message);
    boolean equalsMessage(or0 m1, or0 m2);
    int getHashCode(or0 m);
    void readFrom(Object m, e32 reader);
    void writeTo(Object m, xt writer, zp3 ext) throws IOException;
    boolean isInitialized(Object m);
    int getSerializedSize(or0 m);
}
