/*
 * Wraps one ClassReference built from a Java class; a hands that class back, and b returns the
 * qualified name that ClassReference reports.
 */
package J6;

import kotlin.jvm.internal.ClassReference;

/** Kotlin's ClassReference under its short name. */
public final class d_2 {
    public final ClassReference reference;

    public d_2(Class<?> jClass) {
        this.reference = new ClassReference(jClass);
    }

    public Class<?> a() {
        return this.reference.getJClass();
    }

    public String b() {
        return this.reference.getQualifiedName();
    }
}
