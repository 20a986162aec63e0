/*
 * Abstract base that joins the binder stub machinery to AssetPackService, built with a null
 * descriptor.
 */
package app.transport;

public abstract class AssetPackServiceBase extends BinderStubBase implements AssetPackService {

    public static final int DEFAULT_FLAGS = 0;

    protected AssetPackServiceBase() {
        super(null);
    }
}
