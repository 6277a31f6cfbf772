/*
 * Implements ParameterizedType from an optional owner, a raw class and type arguments, all passed
 * through AdTaskRunner.canonicalize at construction. Equality goes through
 * AdTaskRunner.equalTypes, so it can match other ParameterizedType implementations. Copies of the
 * argument array keep it from being changed from outside.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Class cls, Type... args) {
        Objects.requireNonNull(cls);
        // A non-static nested class needs an explicit owner type.
        if (type == null && !Modifier.isStatic(cls.getModifiers()) && cls.getDeclaringClass() != null) {
            // throw null raises NullPointerException if failWithType returns, so construction
            // cannot continue.
            ThrowUtils.failWithType(cls, "Must specify owner type for ");
            throw null;
        }
        this.ownerType = type == null ? null : AdTaskRunner.canonicalize(type);
        this.rawType = AdTaskRunner.canonicalize(cls);
        // The clone keeps later edits to the caller's array out; its slots are then replaced in
        // place.
        Type[] copied = (Type[]) args.clone();
        this.typeArguments = copied;
        int length = copied.length;
        for (int i = 0; i < length; i++) {
            // Each argument must be non-null and pass checkNotPrimitive before being
            // canonicalized.
            Objects.requireNonNull(this.typeArguments[i]);
            AdTaskRunner.checkNotPrimitive(this.typeArguments[i]);
            Type[] arguments = this.typeArguments;
            arguments[i] = AdTaskRunner.canonicalize(arguments[i]);
        }
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        // Returns a copy so callers cannot change the stored arguments.
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ParameterizedType) {
            return AdTaskRunner.equalTypes(this, (ParameterizedType) obj);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the arguments, the raw type and the owner; a null owner adds 0.
        int hash = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type owner = this.ownerType;
        return hash ^ (owner != null ? owner.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] arguments = this.typeArguments;
        int length = arguments.length;
        Type raw = this.rawType;
        // With no arguments the text is just the raw type, without angle brackets.
        if (length == 0) {
            return AdTaskRunner.typeToString(raw);
        }
        // The capacity allows 30 characters per type, so two arguments reserve 90. The output has
        // the form raw<arg0, arg1>.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(AdTaskRunner.typeToString(raw));
        sb.append("<");
        sb.append(AdTaskRunner.typeToString(arguments[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(AdTaskRunner.typeToString(arguments[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
