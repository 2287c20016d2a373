/*
 * Marker interface for a binder callback type; it declares no methods.
 */
package app.ipc;

import android.os.IInterface;

public interface ServiceCallback extends IInterface
{
}
