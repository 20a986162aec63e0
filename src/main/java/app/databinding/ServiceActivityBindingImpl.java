/*
 * Binds the service terms screen to a ServiceActivity and to a nullable Boolean that enables the
 * confirm button, with the app bar layout included as a child binding. Each setter stores a value,
 * raises a dirty bit and requests a rebind. executeBindings then reads and clears the bits under
 * the lock and applies only what they cover. The three click listeners are attached on a full
 * invalidation and read the current activity when clicked, so a click before setActivity does
 * nothing.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.SelectServiceActivity;
import com.torsaren.wemixwallet.activity.ServiceActivity;

import app.callback.ClickHandler;

public class ServiceActivityBindingImpl extends ServiceActivityBindingBase implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Seven slots, matching the mapBindings call below. The included layout_appbar sits inside
        // the root (slot 0), and its binding is stored in slot 4.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0,
                new String[]{"layout_appbar"},
                new int[]{4},
                new int[]{R.layout.layout_appbar});
        // The image view and the plain text view are found by id into slots 5 and 6.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageView, 5);
        viewIds.put(R.id.textView, 6);
    }

    @Nullable
    public final View.OnClickListener disableListener;
    @Nullable
    public final View.OnClickListener enableListener;
    @Nullable
    public final View.OnClickListener selectServiceListener;

    /**
     * Bit 0x1 means the app bar changed, 0x2 means sendEnabled was set, 0x4 means activity was
     * set, and 0x8 means a full invalidation. executeBindings also uses 0x10 and 0x20 for the
     * unboxed value's branch. The field starts as all ones until the constructor's invalidateAll
     * sets it to 0x8.
     */
    public long dirtyFlags = -1L;

    public ServiceActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private ServiceActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the app bar binding at local id 0, which onFieldChange routes to
        // onChangeAppbar.
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (AppCompatCheckBox) bindings[1],
                (ImageView) bindings[5],
                (Button) bindings[3],
                (TextView) bindings[6],
                (AppBarBinding) bindings[4]
        );
        tncText.setTag(null);
        agreeCheckBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        confirmButton.setTag(null);
        // Links the included app bar binding to this one, so a rebind the app bar requests is run
        // from this binding through executeBindingsOn.
        setContainedBinding(appbar);
        setRootTag(root);

        // The ids 1, 2 and 3 match the cases in onClick. The listeners exist before invalidateAll,
        // so the first executeBindings can attach them.
        selectServiceListener = new ClickHandler(this, 3);
        enableListener = new ClickHandler(this, 1);
        disableListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flag;
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean enableSend = sendEnabled;
        boolean sendFlag = false;
        // Mask 10 covers bits 0x2 and 0x8, so the Boolean is unboxed on a sendEnabled change or on
        // a full invalidation. safeUnbox maps null to false, which leaves the button disabled.
        long dirtyFlag = flag & 10L;
        if (dirtyFlag != 0L) {
            sendFlag = safeUnbox(enableSend);
            if (dirtyFlag != 0L) {
                if (sendFlag) {
                    flag = flag | 32L;
                } else {
                    flag = flag | 16L;
                }
            }
        }
        // Only a full invalidation attaches the listeners. For example, setSendEnabled(true) gives
        // flag 0x2, so 0x2 & 8 is 0 and only setEnabled(true) runs below.
        if ((flag & 8L) != 0L) {
            tncText.setOnClickListener(disableListener);
            agreeCheckBox.setOnClickListener(enableListener);
            confirmButton.setOnClickListener(selectServiceListener);
        }
        if ((flag & 10L) != 0L) {
            confirmButton.setEnabled(sendFlag);
        }

        executeBindingsOn(appbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        // Invalidating the child too makes the next pass rebuild the app bar as well.
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppbar((AppBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole child binding changed, so this sets bit 0x1 and returns true,
     * which makes ViewDataBinding request a rebind. Other field ids are ignored.
     */
    private boolean onChangeAppbar(AppBarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 3 is sendEnabled and id 1 is activity, the same ids the setters pass to
     * notifyPropertyChanged. Any other id returns false, and a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setSendEnabled((Boolean) variable);
        } else if (1 == variableId) {
            setActivity((ServiceActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable ServiceActivity Activity) {
        activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSendEnabled(@Nullable Boolean SendEnabled) {
        sendEnabled = SendEnabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * A null activity turns every click into a no-op. Case 3 starts SelectServiceActivity, then
     * finishes any instance already held in its activeInstance field, then finishes this activity.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ServiceActivity activityObj = activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activityObj) != (null);
                if (activityJavaLangObjectNull) {
                    activityObj.onTncChecked((true));
                }
                break;
            }
            case 2: {
                ServiceActivity activityObj = activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activityObj) != (null);
                if (activityJavaLangObjectNull) {
                    activityObj.onTncChecked((false));
                }
                break;
            }
            case 3: {
                Activity activityObj = activity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activityObj) != (null);
                if (activityJavaLangObjectNull) {
                    activityObj.startActivity(new Intent(activityObj, SelectServiceActivity.class));
                    Activity selectService = SelectServiceActivity.activeInstance;
                    if (selectService != null) {
                        selectService.finish();
                    }
                    activityObj.finish();
                }
                break;
            }
        }
    }
}
