/*
 * Binds the token detail screen from a Token and a TokenDetailViewModel. setToken, setViewModel
 * and LiveData emissions each set one dirty bit and schedule a rebind. executeBindings snapshots
 * the bits and recomputes only the groups whose masks match. The token group (0x28) sets the
 * background, icon, title and names. The balance group (0x33) formats the balance into amountText.
 * The history group (0x34) submits the list and toggles the Group. The view model's three LiveData
 * fields are registered as local fields 0, 1 and 2 on each pass that reads them, so later
 * emissions return through onFieldChange.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torsaren.wemixwallet.R;
import com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel;
import com.torsaren.wemixwallet.data.Resource;
import com.torsaren.wemixwallet.data.model.Token;
import com.torsaren.wemixwallet.data.model.TransferHistory;
import com.torsaren.wemixwallet.fragment.WalletViewModel;

import app.binding.ListBindings;
import app.log.AppLog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class TokenDetailBindingImpl extends TokenDetailBinding  {

    /**
     * Views with an id but no binding expression, with their slots. Slots 1 to 8 are the bound
     * views and slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.backButton, 10);
        sViewsWithIds.put(R.id.qrButton, 11);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 12);
        sViewsWithIds.put(R.id.transferButton, 13);
        sViewsWithIds.put(R.id.textView11, 14);
        sViewsWithIds.put(R.id.tvShowExplorer, 15);
        sViewsWithIds.put(R.id.imageView13, 16);
        sViewsWithIds.put(R.id.textView31, 17);
    }
    /**
     * The Group in slot 8 is the only bound view without a superclass field; its visibility
     * follows the size of the history list.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group mboundView8;

    public TokenDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private TokenDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: viewModel.balance, viewModel.token and viewModel.transferHistories.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.iconView.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.historyList.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x20, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11 and 13 route to setToken and setViewModel. A value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (11 == variableId) {
            setToken((com.torsaren.wemixwallet.data.model.Token) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToken(@Nullable com.torsaren.wemixwallet.data.model.Token Token) {
        this.mToken = Token;
        synchronized(this) {
            // Bit 0x8 alone selects only the token group, so the balance and history views are
            // left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torsaren.wemixwallet.activity.detail.TokenDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x33 and 0x34 masks but not in 0x28. Replacing the view model
            // therefore re-registers its LiveData and refreshes balance and history, but not the
            // token views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each LiveData emission marks only its own bit: balance 0x1, token 0x2, histories 0x4.
        // Returning true makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBalance((MediatorLiveData<?>) object, fieldId);
            case 1 :
                return onChangeViewModelToken((LiveData<?>) object, fieldId);
            case 2 :
                return onChangeViewModelTransferHistories((LiveData<?>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that LiveData registrations report; other ids are
     * ignored.
     */
    private boolean onChangeViewModelBalance(MediatorLiveData<?> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToken(LiveData<?> ViewModelToken, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransferHistories(LiveData<?> ViewModelTransferHistories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so an emission during the pass sets a fresh bit
            // for the next one.
            mDirtyFlags = 0;
        }
        Token token = mToken;
        int listSizeViewGONEViewVISIBLE = 0;
        BigInteger viewModelBalanceGetData = null;
        String tokenDisplayName = null;
        TokenDetailViewModel viewModel = mViewModel;
        LiveData viewModelBalance = null;
        String titleString = null;
        String tokenDisplaySymbol = null;
        String tokenSymbols = null;
        boolean tokenSymbolsWemix = false;
        Drawable iconDrawable = null;
        Drawable backgroundDrawable = null;
        Resource viewModelBalanceGetValue = null;
        LiveData<Token> viewModelToken = null;
        String tokenGetIconImage = null;
        String tokenGetDecimal = null;
        Token viewModelTokenGetValue = null;
        LiveData<List<TransferHistory>> viewModelTransferHistories = null;
        List<TransferHistory> viewModelTransferHistoriesGetValue = null;
        int listSize = 0;

        // The token group runs when setToken (0x8) or invalidateAll (0x20) has marked it. With a
        // null token every read is skipped, so the names and icon address stay null.
        if ((dirtyFlags & 0x28L) != 0) {

                if (token != null) {
                    // read token.symbols
                    tokenSymbols = token.getSymbols();
                    // read token.getDisplayName(false)
                    tokenDisplayName = token.getDisplayName(false);
                    // read token.iconImage
                    tokenGetIconImage = token.getIconImage();
                    // read token.getDisplaySymbol(false)
                    tokenDisplaySymbol = token.getDisplaySymbol(false);
                }

                // read token.symbols.equals("WEMIX")
                tokenSymbolsWemix = tokenSymbols != null && tokenSymbols.equals("WEMIX");
            if((dirtyFlags & 0x28L) != 0) {
                if(tokenSymbolsWemix) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // A null token or non-matching symbols selects the token-style title, the default
                // icon and the other gradient.
                titleString = titleText.getResources().getString(tokenSymbolsWemix
                    ? R.string.coin_detail_toolbar_title
                    : R.string.token_detail_toolbar_title);
                iconDrawable = tokenSymbolsWemix
                    ? AppCompatResources.getDrawable(iconView.getContext(), R.drawable.icon_wemix_symbol_small)
                    : AppCompatResources.getDrawable(iconView.getContext(), R.drawable.icon_token_default);
                backgroundDrawable = AppCompatResources.getDrawable(contentLayout.getContext(), tokenSymbolsWemix
                    ? R.drawable.background_wemix_gardient
                    : R.drawable.background_other_token_gradient);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // The balance group depends on both viewModel.balance and viewModel.token, because the
            // token's decimal scales the balance; a change to either LiveData recomputes the
            // amount.
            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalance = viewModel.balance;
                    // read viewModel.token
                    viewModelToken = viewModel.token;
                }
                // Registering on every pass moves the observers to a new view model's LiveData; a
                // null view model drops registrations 0 and 1.
                updateLiveDataRegistration(0, viewModelBalance);
                updateLiveDataRegistration(1, viewModelToken);

                if (viewModelBalance != null) {
                    // read viewModel.balance.getValue()
                    viewModelBalanceGetValue = (Resource) viewModelBalance.getValue();
                }
                if (viewModelToken != null) {
                    // read viewModel.token.getValue()
                    viewModelTokenGetValue = viewModelToken.getValue();
                }
                // Resource.getData() is cast to BigInteger. A null Resource or null data leaves
                // amountText untouched further down.
                if (viewModelBalanceGetValue != null) {
                    // read viewModel.balance.getValue().getData()
                    viewModelBalanceGetData = (BigInteger) viewModelBalanceGetValue.getData();
                }
                if (viewModelTokenGetValue != null) {
                    // read viewModel.token.getValue().decimal
                    tokenGetDecimal = viewModelTokenGetValue.getDecimal();
                }
            }
            // The history group runs on history emissions (0x4), on a new view model, or on a full
            // refresh.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.transferHistories
                    viewModelTransferHistories = viewModel.transferHistories;
                }
                // Registration 2 is updated only in this group, so a token or balance emission
                // never touches the history observer.
                updateLiveDataRegistration(2, viewModelTransferHistories);

                if (viewModelTransferHistories != null) {
                    // read viewModel.transferHistories.getValue()
                    viewModelTransferHistoriesGetValue = viewModelTransferHistories.getValue();
                }

                // read viewModel.transferHistories.getValue().size()
                listSize = (viewModelTransferHistoriesGetValue != null) ? viewModelTransferHistoriesGetValue.size() : 0;
                if((dirtyFlags & 0x34L) != 0) {
                    if(listSize == 0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // the group is shown only while the history list is empty
                listSizeViewGONEViewVISIBLE = (listSize == 0) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindingAdapter.setBackground(this.contentLayout, backgroundDrawable);
            // Passes the token's icon address together with the drawable picked above.
            WalletViewModel.loadImage(this.iconView, tokenGetIconImage, iconDrawable);
            TextViewBindingAdapter.setText(this.titleText, titleString);
            TextViewBindingAdapter.setText(this.subtitleText, tokenDisplayName);
            TextViewBindingAdapter.setText(this.detailText, tokenDisplaySymbol);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView8.setVisibility(listSizeViewGONEViewVISIBLE);
            // A null history list is passed on as is; null counts as size 0, so the Group has just
            // been made visible.
            ListBindings.bindSubmitList(this.historyList, viewModelTransferHistoriesGetValue);
        }
        // The amount is written only when balance data exists; otherwise amountText keeps its
        // previous text.
        if ((dirtyFlags & 0x33L) != 0) {
            TextView view = this.amountText;
            if (viewModelBalanceGetData != null) {
                String amount;
                try {
                    // Logs each raw balance before it is formatted.
                    AppLog.instance.log("bigint: " + viewModelBalanceGetData);
                    // A token without a decimal, or a missing token LiveData value, is formatted
                    // with 18 decimal places.
                    if (tokenGetDecimal == null) {
                        tokenGetDecimal = "18";
                    }
                    // the balance is stored in the token's smallest unit
                    BigDecimal weiFactor = BigDecimal.TEN.pow(Integer.parseInt(tokenGetDecimal));
                    BigDecimal number = new BigDecimal(viewModelBalanceGetData);
                    int decimals = Integer.parseInt(tokenGetDecimal);
                    // Dividing an integer by 10^decimals gives at most decimals fraction digits,
                    // so this first format only adds comma grouping and never rounds. Example:
                    // 1234567890000000000000 with decimals 18 divides to 1234.56789 and formats as
                    // "1,234.56789".
                    DecimalFormat defaultFormat = new DecimalFormat();
                    defaultFormat.setGroupingUsed(true);
                    defaultFormat.setMaximumFractionDigits(decimals);
                    defaultFormat.setParseBigDecimal(true);
                    DecimalFormatSymbols decimalFormatSymbols = defaultFormat.getDecimalFormatSymbols();
                    decimalFormatSymbols.setGroupingSeparator(',');
                    decimalFormatSymbols.setDecimalSeparator('.');
                    defaultFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                    String formatted = defaultFormat.format(number.divide(weiFactor));
                    // The commas are stripped so BigDecimal can parse the text back; for example,
                    // "1,234.56789" becomes 1234.56789.
                    BigDecimal realAmount = new BigDecimal(formatted.replace(",", ""));
                    // Shows at most eight fraction digits, truncated rather than rounded. For
                    // example, 0.123456789 shows as 0.12345678, and 1234.56789 as 1,234.56789.
                    DecimalFormat decimalFormat = new DecimalFormat("##,##0.########");
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    amount = decimalFormat.format(realAmount);
                    // Any negative result is shown as 0.
                    if (amount.contains("-")) {
                        amount = "0";
                    }
                } catch (Exception e) {
                    // A decimal that is not an integer (NumberFormatException) or is negative
                    // (ArithmeticException from pow) ends up here. The text then becomes the fixed
                    // escaped string below instead of an amount.
                    e.printStackTrace();
                    amount = "\uc870\ud68c \uc2e4\ud328";
                }
                view.setText(amount);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.balance
        flag 1 (0x2L): viewModel.token
        flag 2 (0x4L): viewModel.transferHistories
        flag 3 (0x8L): token
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flags 6-13 (0x40L-0x2000L): branches of token.symbols.equals("WEMIX") and of the history list size
    flag mapping end*/
}
