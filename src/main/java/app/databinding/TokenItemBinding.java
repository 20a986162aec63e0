/*
 * Binds one token row: the icon, name, symbol and formatted balance come from the Token, and a tap
 * on the row posts that token to the wallet view model. Each setter stores its value, marks a
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits, then redraws
 * only what they cover. The row's click listener is a ClickHandler that calls back into onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.event.Event;
import app.callback.ClickHandler;
import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.data.model.Token;
import com.torsaren.wemixwallet.fragment.WalletViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class TokenItemBinding extends WalletTokenBinding implements ClickHandler.Listener {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means the token changed, 0x2 the view model changed, and 0x4 a full refresh was
     * requested by invalidateAll.
     */
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout containerLayout;
    @Nullable
    public final View.OnClickListener mCallback31;

    static {
        sViewsWithIds = new SparseIntArray();
        // Layouts with ids but no bound text take slots 5 and 6; slots 1 to 4 hold the icon and
        // the three texts, and slot 0 is the root.
        sViewsWithIds.put(R.id.clTokenMain, 5);
        sViewsWithIds.put(R.id.llTokenInfo, 6);
    }

    public TokenItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TokenItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order follows WalletTokenBinding's parameters: slot 1 is the icon, 4 nameText,
        // 2 symbolText and 3 balanceText.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ImageView) bindings[1], (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.tokenIcon.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nameText.setTag(null);
        this.symbolText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // 1 is the only source id in use, so onClick ignores sourceId.
        mCallback31 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with 0x4, which executeBindings treats both as a token
                // refresh (mask 0x5) and as the signal to attach the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 selects the token and 13 the wallet view model; other ids return false so the caller
        // knows nothing was set.
        if (11 == variableId) {
            setToken((Token) variable);
        }
        else if (13 == variableId) {
            setWalletViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToken(@Nullable final Token Token) {
        this.mToken = Token;
        synchronized(this) {
            // The OR keeps other pending bits; the lock is the same one executeBindings holds
            // while it swaps the flags out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setWalletViewModel(@Nullable final WalletViewModel walletViewModel) {
        this.mWalletViewModel = walletViewModel;
        synchronized(this) {
            // Bit 0x2 triggers no redraw in executeBindings; the view model is only read when the
            // row is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter that runs during this pass marks
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Token token = mToken;
        long tokenDirty = dirtyFlags & 0x5L;
        String tokenIconImage = null;
        String tokenBalance;
        String tokenSymbols;
        String tokenDisplayName;
        // A null token still counts as dirty: all three texts are set to null, and loadImage gets
        // a null image together with the default drawable.
        if (tokenDirty != 0 && token != null) {
            tokenDisplayName = token.getDisplayName(true);
            tokenSymbols = token.getDisplaySymbol(true);
            tokenIconImage = token.getIconImage();
            tokenBalance = token.getBalance();
        } else {
            tokenBalance = null;
            tokenSymbols = null;
            tokenDisplayName = null;
        }
        if (tokenDirty != 0) {
            WalletViewModel.loadImage(this.tokenIcon, tokenIconImage, AppCompatResources.getDrawable(this.tokenIcon.getContext(), R.drawable.icon_token_default));
            TextView balanceView = this.balanceText;
            // balance without grouping commas, cut down to three decimals; negative results show as 0
            if (tokenBalance != null) {
                // Example: "1,234.56789" becomes 1234.56789 and formats as "1,234.567" because
                // DOWN truncates; "-0.0004" formats as "-0" and is shown as 0.
                BigDecimal realAmount = new BigDecimal(tokenBalance.replace(",", ""));
                DecimalFormat decimalFormat = new DecimalFormat("##,##0.###");
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                String formattedBalance = decimalFormat.format(realAmount);
                balanceView.setText(formattedBalance.startsWith("-") ? "0" : formattedBalance);
            } else {
                TextViewBindingAdapter.setText(balanceView, null);
            }
            TextViewBindingAdapter.setText(this.symbolText, tokenSymbols);
            TextViewBindingAdapter.setText(this.nameText, tokenDisplayName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // The listener is attached only on a full refresh, since the same mCallback31
                // instance serves every later pass.
                this.containerLayout.setOnClickListener(mCallback31);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // token
        Token token = mToken;
        // walletViewModel
        WalletViewModel walletViewModel = mWalletViewModel;
        // walletViewModel != null
        boolean walletViewModelJavaLangObjectNull = false;

        // With no view model the tap is dropped; otherwise the token, possibly null, is wrapped in
        // an Event and set on the detail token LiveData.
        walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
        if (walletViewModelJavaLangObjectNull) {
            walletViewModel.getDetailTokenEvent().setValue(new Event<>(token));
        }
    }
}
