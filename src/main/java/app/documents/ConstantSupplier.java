/*
 * Hands back the single DocumentApi.INSTANCE each time d is called.
 */
package app.documents;

public final class ConstantSupplier implements I6.a_2 {
    @Override
    public final Object d() {
        return DocumentApi.INSTANCE;
    }
}
