/*
 * Collects static helpers used by the install code: resuming a continuation with optional
 * dispatch, building shared and buffered flows with argument checks, turning a binder into the
 * install service interface, and mapping an index to a status code. The class also acts as a
 * singleton implementing three interfaces, so one instance can serve as binder converter, value
 * factory and value source.
 */
package app.split;

import coroutines.CancellableState;
import coroutines.CoroutineHelpers;
import coroutines.LocalEventLoop;
import coroutines.TaskLoop;
import coroutines.UndispatchedWork;
import coroutines.WorkHandle;

import result.Outcomes;

import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.CancellationException;

import phenotype.FlagHolder;

import common.FlagDefaults;
import common.FlagRegistry;
import common.ValueSource;

import continuation.ExecutionContext;
import continuation.Resumable;

import dispatch.ContextState;
import dispatch.Marker;
import dispatch.PendingResume;

import functions.UnaryFunction;

import app.transport.AssetPackServiceBase;
import app.transport.AssetPackService;
import app.transport.AssetPackServiceProxy;
import app.transport.BinderConverter;

public final class CoroutineUtils implements BinderConverter, provision.ValueFactory, ValueSource {
    public static final CoroutineUtils INSTANCE = new CoroutineUtils();
    public static final Marker NO_VALUE_SENTINEL = new Marker("NO_VALUE");
    public static final Marker UNDEFINED_SENTINEL = new Marker("UNDEFINED");
    public static final Marker REUSABLE_CLAIMED_SENTINEL = new Marker("REUSABLE_CLAIMED");
    public static final CoroutineUtils instance = new CoroutineUtils();
    public static String cachedVersion;

    // Resumes directly when no dispatch is needed, running queued unconfined work on the current event loop.
    public static final void resumeCancellableWith(Resumable continuation, Object value, UnaryFunction block) {
        // Only a PendingResume can be dispatched or queued; any other continuation is resumed in
        // place by the final else branch.
        if (continuation instanceof PendingResume) {
            PendingResume dispatched = (PendingResume) continuation;
            // The state is computed once up front, so the dispatch path and the queue path store
            // the same value.
            Object state = CoroutineHelpers.toState(value, block);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched.pendingState = state;
                // Both deferred paths record resume mode 1 alongside the pending state.
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                LocalEventLoop unconfined = LocalEventLoop.INSTANCE;
                TaskLoop eventLoop = LocalEventLoop.current();
                // While the loop is already running unconfined work, the resume is queued instead
                // of run nested, and the outer drain loop below picks it up.
                if (eventLoop.isUnconfinedActive()) {
                    dispatched.pendingState = state;
                    dispatched.resumeMode = 1;
                    eventLoop.enqueueUnconfined(dispatched);
                } else {
                    // The use count raised here is lowered on every exit path below, including
                    // when handleFatalException rethrows.
                    eventLoop.incrementUseCount(true);
                    try {
                        ExecutionContext context = dispatched.getContext();
                        int keyMarker = WorkHandle.MARKER;
                        WorkHandle job = context.get(WorkHandle.Key.INSTANCE);
                        boolean processed = false;
                        // A job that is no longer active turns the resume into a failure carrying
                        // its cancellation exception, after a CancellableState first gets its
                        // onCancellation callback; the value is then never delivered.
                        if (job != null && !job.isActive()) {
                            CancellationException e = job.getCancellationException();
                            if (state instanceof CancellableState) {
                                ((CancellableState) state).onCancellation.invoke(e);
                            }
                            dispatched.resumeWith(Outcomes.failure(e));
                            processed = true;
                        }
                        if (!processed) {
                            Resumable delegate = dispatched.delegate;
                            Object countOrElement = dispatched.countOrElement;
                            ExecutionContext context1 = delegate.getContext();
                            // The delegate's context state is installed for the duration of
                            // resumeWith and restored in finally, either when there is no
                            // undispatched completion or when its clearThreadContext returns true.
                            Object oldState = ContextState.update(context1, countOrElement);
                            UndispatchedWork undispatched = null;
                            if (oldState != ContextState.NO_ELEMENTS) {
                                undispatched = CoroutineHelpers.undispatchedCompletion(delegate, context1, oldState);
                            }
                            try {
                                dispatched.delegate.resumeWith(value);
                            } finally {
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    ContextState.restore(context1, oldState);
                                }
                            }
                        }
                        // Drains unconfined work queued during the resume, including resumes
                        // enqueued by nested calls through the branch above.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable e) {
                        // Any throwable goes to handleFatalException; if that call also throws,
                        // the use count is lowered before rethrowing so it stays balanced.
                        try {
                            dispatched.handleFatalException(e, null);
                        } catch (Throwable e1) {
                            eventLoop.decrementUseCount(true);
                            throw e1;
                        }
                    }
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            continuation.resumeWith(value);
        }
    }

    @Override
    public Object getCoreVersion() {
        FlagDefaults defaults = FlagRegistry.DEFAULTS;
        // Reads the value through the shared supplier on each call; nothing is cached here.
        return FlagHolder.SUPPLIER.get().value();
    }

    // Uses the in-process implementation when available, otherwise wraps the binder in a proxy.
    @Override
    public Object asInterface(IBinder binder) {
        int defaultFlags = AssetPackServiceBase.DEFAULT_FLAGS;
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
        return local instanceof AssetPackService ? (AssetPackService) local : new AssetPackServiceProxy(binder);
    }

    public static final flow.MutableStream createSharedFlow(int replay, int extraBufferCapacity, channels.OverflowPolicy onBufferOverflow) {
        // Rejects negative sizes; for example replay -1 fails with a message naming -1.
        if (!(replay >= 0)) {
            String message = checks.Messages.concat("replay cannot be negative, but was ", replay);
            throw new IllegalArgumentException(message.toString());
        }
        if (!(extraBufferCapacity >= 0)) {
            String message = checks.Messages.concat("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity);
            throw new IllegalArgumentException(message.toString());
        }
        // A non-suspending overflow policy needs some buffer, so replay 0 with extraBufferCapacity
        // 0 is accepted only with SUSPEND.
        if (!(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == channels.OverflowPolicy.SUSPEND)) {
            String message = checks.Messages.concat("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ", onBufferOverflow);
            throw new IllegalArgumentException(message.toString());
        }
        int totalBuffer = extraBufferCapacity + replay;
        // The sum can overflow: replay Integer.MAX_VALUE plus extraBufferCapacity 1 wraps negative
        // and is clamped to Integer.MAX_VALUE.
        int bufferSize = totalBuffer < 0 ? Integer.MAX_VALUE : totalBuffer;
        return new flow.StreamImpl<>(replay, bufferSize, onBufferOverflow);
    }

    public static flow.MutableStream createSharedFlowWithDefaults(int replay, int extraBufferCapacity, channels.OverflowPolicy onBufferOverflow, int flags) {
        // Each set flag bit restores a default before validation: bit 1 zeroes replay, bit 2
        // zeroes extraBufferCapacity, bit 4 picks SUSPEND; for example flags 5 keeps only the
        // given extraBufferCapacity.
        if ((flags & 1) != 0) {
            replay = 0;
        }
        if ((flags & 2) != 0) {
            extraBufferCapacity = 0;
        }
        if ((flags & 4) != 0) {
            onBufferOverflow = channels.OverflowPolicy.SUSPEND;
        }
        return createSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }

    // The source is returned unchanged only for a default capacity with the suspending overflow strategy.
    public static final flow.Stream createChannelFlow(flow.ObservableState source, ExecutionContext context, int capacity, channels.OverflowPolicy onBufferOverflow) {
        // For example, capacity 0 with SUSPEND returns source itself. Capacity 0 with any other
        // policy, or capacity 5 with SUSPEND, builds a BufferedStream with the given context,
        // capacity and policy.
        return (capacity == 0 || capacity == -3) && onBufferOverflow == channels.OverflowPolicy.SUSPEND ? source :
                new operators.BufferedStream<>(source, context, capacity, onBufferOverflow);
    }

    public static void resumeCancellableWithDefault(Resumable continuation, Object value, UnaryFunction block, int mode) {
        // Bit 2 of mode drops the cancellation block, so resumption proceeds with a null block.
        if ((mode & 2) != 0) {
            block = null;
        }
        resumeCancellableWith(continuation, value, block);
    }

    // Maps indexes 0..6 to codes 1..7; anything else maps to 0.
    public static int mapToStatusCode(int index) {
        // For example, index 3 gives 4, while -1 or 7 give 0.
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }
}
