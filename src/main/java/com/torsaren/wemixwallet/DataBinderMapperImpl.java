/*
 * Maps this module's layout resources to their binding classes for the androidx data binding
 * framework. A layout resource id is first turned into a small local number, 1 to 40, through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number and checks the root view's
 * tag string to choose the binding class to construct, so one layout with several
 * resource-qualifier variants can yield different classes. getLayoutId runs the other way, from a
 * tag string back to a resource id, and convertBrIdToString turns a numeric bindable-property id
 * into its name. All three tables are filled in static initializers when the class loads.
 */
package com.torsaren.wemixwallet;

import app.databinding.ActivityShowPrivatekeyBinding;
import app.databinding.ActivitySelectServiceBinding;
import app.databinding.AddressQrBindingImpl;
import app.databinding.AppBarBindingImpl;
import app.databinding.BulletDialogBindingImpl;
import app.databinding.ContainerAppBarBindingImpl;
import app.databinding.ContainerBindingImpl;
import app.databinding.DialogTokenAddBinding2;
import app.databinding.FinishResultBindingImpl;
import app.databinding.ItemTransactionHistoryBinding;
import app.databinding.LogoSpacerBindingImpl;
import app.databinding.NftCardBindingImpl;
import app.databinding.NftDetailBindingImpl;
import app.databinding.NftFragmentBindingImpl;
import app.databinding.NftSectionBindingImpl;
import app.databinding.NftSendCheckBindingImpl;
import app.databinding.NftSendCheckBindingImpl2;
import app.databinding.NftSendConfirmBindingImpl;
import app.databinding.PasswordKeypadBindingImpl;
import app.databinding.PinEntryBindingImpl;
import app.databinding.RootOnlyBindingImpl;
import app.databinding.ScannerBindingImpl;
import app.databinding.ScannerBindingImpl2;
import app.databinding.SendBindingImpl;
import app.databinding.SendLayoutBindingImpl;
import app.databinding.ServiceActivityBindingImpl;
import app.databinding.ServiceContractBindingImpl;
import app.databinding.ServiceDialogBinding;
import app.databinding.ServiceDialogBindingImpl;
import app.databinding.ServiceTimeDialogBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.SmartTabBindingImpl;
import app.databinding.TokenDetailBindingImpl;
import app.databinding.TokenItemBinding;
import app.databinding.TransferBindingImpl;
import app.databinding.TransferBindingImpl2;
import app.databinding.TransferConfirmBindingImpl;
import app.databinding.TransferDetailBinding;
import app.databinding.TransferFragmentBinding;
import app.databinding.WalletHomeBindingImpl;
import app.databinding.WebViewBindingImpl;
import app.databinding.WebViewBindingImpl2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of query and returns null or 0 when the layout or tag is not one
 * of this module's. A null or 0 result tells the framework that this mapper has no answer for that
 * layout or tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 40 in layout-name order, and 0 is never used. SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats anything not above 0 as an unknown
   * layout. A new layout needs a fresh constant here, an entry in the lookup below, a case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYNFTDETAILVIEW = 2;

  private static final int LAYOUT_ACTIVITYNFTSEND = 3;

  private static final int LAYOUT_ACTIVITYNFTSENDCHECK = 4;

  private static final int LAYOUT_ACTIVITYPINCODE = 5;

  private static final int LAYOUT_ACTIVITYQRCODESCAN = 6;

  private static final int LAYOUT_ACTIVITYRESTORE = 7;

  private static final int LAYOUT_ACTIVITYSELECTSERVICE = 8;

  private static final int LAYOUT_ACTIVITYSERVICE = 9;

  private static final int LAYOUT_ACTIVITYSERVICEREQUEST = 10;

  private static final int LAYOUT_ACTIVITYSERVICEREQUESTDETAIL = 11;

  private static final int LAYOUT_ACTIVITYSERVICEREQUESTOK = 12;

  private static final int LAYOUT_ACTIVITYSHOWPRIVATEKEY = 13;

  private static final int LAYOUT_ACTIVITYSPLASH = 14;

  private static final int LAYOUT_ACTIVITYTNC = 15;

  private static final int LAYOUT_ACTIVITYTOKENDETAIL = 16;

  private static final int LAYOUT_ACTIVITYTRANSFER = 17;

  private static final int LAYOUT_ACTIVITYVERIFYPINCODE = 18;

  private static final int LAYOUT_ACTIVITYWALLETRECEIVE = 19;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

  private static final int LAYOUT_DIALOGCHECKPRIVATEKEY = 21;

  private static final int LAYOUT_DIALOGCHECKTRANSFERBOTTOMSHEET = 22;

  private static final int LAYOUT_DIALOGTOKENADD = 23;

  private static final int LAYOUT_DIALOGTRANSFERNOTICE = 24;

  private static final int LAYOUT_DIALOGTRANSFERRESULTDETAILBOTTOMSHEET = 25;

  private static final int LAYOUT_FRAGMENTNFT = 26;

  private static final int LAYOUT_FRAGMENTPINCODE = 27;

  private static final int LAYOUT_FRAGMENTSERIVCENFT = 28;

  private static final int LAYOUT_FRAGMENTSERVICEBRIDGE = 29;

  private static final int LAYOUT_FRAGMENTSERVICECONTRACT = 30;

  private static final int LAYOUT_FRAGMENTSERVICEFINISH = 31;

  private static final int LAYOUT_FRAGMENTSERVICEREQUEST = 32;

  private static final int LAYOUT_FRAGMENTSETTING = 33;

  private static final int LAYOUT_FRAGMENTWALLET = 34;

  private static final int LAYOUT_ITEMNFTSECTION = 35;

  private static final int LAYOUT_ITEMTRANSACTIONHISTORY = 36;

  private static final int LAYOUT_LAYOUTAPPBAR = 37;

  private static final int LAYOUT_LAYOUTBARCODESCANNER = 38;

  private static final int LAYOUT_LISTITEMTOKEN = 39;

  private static final int LAYOUT_LISTNFTITEM = 40;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The initial capacity of 40
   * equals the number of entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once when the class loads, so the table is filled before any getDataBinder call. Each
    // R.layout id appears once, with local ids 1 to 40 in the same order as the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nft_detail_view, LAYOUT_ACTIVITYNFTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nft_send, LAYOUT_ACTIVITYNFTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nft_send_check, LAYOUT_ACTIVITYNFTSENDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_code, LAYOUT_ACTIVITYPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan, LAYOUT_ACTIVITYQRCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restore, LAYOUT_ACTIVITYRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_service, LAYOUT_ACTIVITYSELECTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service, LAYOUT_ACTIVITYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_request, LAYOUT_ACTIVITYSERVICEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_request_detail, LAYOUT_ACTIVITYSERVICEREQUESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_request_ok, LAYOUT_ACTIVITYSERVICEREQUESTOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_privatekey, LAYOUT_ACTIVITYSHOWPRIVATEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tnc, LAYOUT_ACTIVITYTNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_token_detail, LAYOUT_ACTIVITYTOKENDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_pin_code, LAYOUT_ACTIVITYVERIFYPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_receive, LAYOUT_ACTIVITYWALLETRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_privatekey, LAYOUT_DIALOGCHECKPRIVATEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_transfer_bottom_sheet, LAYOUT_DIALOGCHECKTRANSFERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_token_add, LAYOUT_DIALOGTOKENADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transfer_notice, LAYOUT_DIALOGTRANSFERNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transfer_result_detail_bottom_sheet, LAYOUT_DIALOGTRANSFERRESULTDETAILBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nft, LAYOUT_FRAGMENTNFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_code, LAYOUT_FRAGMENTPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_serivce_nft, LAYOUT_FRAGMENTSERIVCENFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_bridge, LAYOUT_FRAGMENTSERVICEBRIDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_contract, LAYOUT_FRAGMENTSERVICECONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_finish, LAYOUT_FRAGMENTSERVICEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_request, LAYOUT_FRAGMENTSERVICEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nft_section, LAYOUT_ITEMNFTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_history, LAYOUT_ITEMTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_appbar, LAYOUT_LAYOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_barcode_scanner, LAYOUT_LAYOUTBARCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_token, LAYOUT_LISTITEMTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_nft_item, LAYOUT_LISTNFTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base-adapters mapper from the androidx data binding library, so the framework also
    // consults it for layouts and property ids this class does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id that is not listed here yields 0, for example a layout from another module,
    // and the method then skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so an untagged
      // view from a foreign layout is not an error.
      final Object tag = view.getTag();
      if(tag == null) {
        // Every layout listed here is told apart by its tag string, so a missing tag cannot be
        // resolved to a binding class and fails with an exception instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings listed in it and otherwise throws
      // IllegalArgumentException naming the received tag. Every case ends in a return or a throw,
      // so for the 40 local ids the final return null is not reached.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // A tag has the form folder, layout name, then a _0 suffix. The match uses String.equals
          // on the tag object, so a tag that is not a String with exactly this text is rejected.
          if ("layout/activity_main_0".equals(tag)) {
            return new SmartTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNFTDETAILVIEW: {
          if ("layout/activity_nft_detail_view_0".equals(tag)) {
            return new NftDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nft_detail_view is invalid. Received: " + tag);
        }
        // activity_nft_send has two variants. The tag from the default layout folder builds
        // SendLayoutBindingImpl, and the tag from the layout-h640dp folder, which Android picks on
        // screens at least 640dp tall, builds SendBindingImpl. Trace: R.layout.activity_nft_send
        // gives local id 3, and a root tagged layout-h640dp/activity_nft_send_0 fails the first
        // equals and matches the second.
        case  LAYOUT_ACTIVITYNFTSEND: {
          if ("layout/activity_nft_send_0".equals(tag)) {
            return new SendLayoutBindingImpl(component, view);
          }
          if ("layout-h640dp/activity_nft_send_0".equals(tag)) {
            return new SendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nft_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNFTSENDCHECK: {
          // Here the layout-h640dp tag is tested first. The order of the two checks does not
          // change the result, because a tag string can equal only one of them.
          if ("layout-h640dp/activity_nft_send_check_0".equals(tag)) {
            return new NftSendCheckBindingImpl(component, view);
          }
          if ("layout/activity_nft_send_check_0".equals(tag)) {
            return new NftSendCheckBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nft_send_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINCODE: {
          if ("layout/activity_pin_code_0".equals(tag)) {
            return new ContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODESCAN: {
          if ("layout/activity_qrcode_scan_0".equals(tag)) {
            return new ScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESTORE: {
          if ("layout/activity_restore_0".equals(tag)) {
            return new PinEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSERVICE: {
          if ("layout/activity_select_service_0".equals(tag)) {
            return new ActivitySelectServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICE: {
          if ("layout/activity_service_0".equals(tag)) {
            return new ServiceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEREQUEST: {
          if ("layout/activity_service_request_0".equals(tag)) {
            return new ServiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEREQUESTDETAIL: {
          if ("layout/activity_service_request_detail_0".equals(tag)) {
            return new TransferConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_request_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEREQUESTOK: {
          if ("layout/activity_service_request_ok_0".equals(tag)) {
            return new ServiceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_request_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWPRIVATEKEY: {
          if ("layout/activity_show_privatekey_0".equals(tag)) {
            return new ActivityShowPrivatekeyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_privatekey is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new LogoSpacerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTNC: {
          if ("layout/activity_tnc_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tnc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOKENDETAIL: {
          if ("layout/activity_token_detail_0".equals(tag)) {
            return new TokenDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_token_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new TransferFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYPINCODE: {
          if ("layout/activity_verify_pin_code_0".equals(tag)) {
            return new ContainerAppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETRECEIVE: {
          if ("layout/activity_wallet_receive_0".equals(tag)) {
            return new AddressQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebViewBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKPRIVATEKEY: {
          if ("layout/dialog_check_privatekey_0".equals(tag)) {
            return new BulletDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_privatekey is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKTRANSFERBOTTOMSHEET: {
          if ("layout/dialog_check_transfer_bottom_sheet_0".equals(tag)) {
            return new TransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_transfer_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOKENADD: {
          if ("layout/dialog_token_add_0".equals(tag)) {
            return new DialogTokenAddBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_token_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRANSFERNOTICE: {
          if ("layout/dialog_transfer_notice_0".equals(tag)) {
            return new TransferBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transfer_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRANSFERRESULTDETAILBOTTOMSHEET: {
          if ("layout/dialog_transfer_result_detail_bottom_sheet_0".equals(tag)) {
            return new TransferDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transfer_result_detail_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNFT: {
          if ("layout/fragment_nft_0".equals(tag)) {
            return new NftFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nft is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINCODE: {
          if ("layout/fragment_pin_code_0".equals(tag)) {
            return new PasswordKeypadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIVCENFT: {
          if ("layout/fragment_serivce_nft_0".equals(tag)) {
            return new NftSendConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_serivce_nft is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEBRIDGE: {
          if ("layout/fragment_service_bridge_0".equals(tag)) {
            return new RootOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_bridge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICECONTRACT: {
          if ("layout/fragment_service_contract_0".equals(tag)) {
            return new ServiceContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEFINISH: {
          if ("layout/fragment_service_finish_0".equals(tag)) {
            return new FinishResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEREQUEST: {
          if ("layout/fragment_service_request_0".equals(tag)) {
            return new ServiceTimeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new WalletHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNFTSECTION: {
          if ("layout/item_nft_section_0".equals(tag)) {
            return new NftSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nft_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONHISTORY: {
          if ("layout/item_transaction_history_0".equals(tag)) {
            return new ItemTransactionHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPBAR: {
          if ("layout/layout_appbar_0".equals(tag)) {
            return new AppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBARCODESCANNER: {
          if ("layout/layout_barcode_scanner_0".equals(tag)) {
            return new ScannerBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_barcode_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTOKEN: {
          if ("layout/list_item_token_0".equals(tag)) {
            return new TokenItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_token is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTNFTITEM: {
          if ("layout/list_nft_item_0".equals(tag)) {
            return new NftCardBindingImpl(component, view);
          }
          // This is the last of the 40 cases, matching local id 40. A layout added later needs its
          // own case with the same match-or-throw shape.
          throw new IllegalArgumentException("The tag for list_nft_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when localizedLayoutId is 0, which means layoutId is not one of this module's
    // layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-view form is used when a layout inflates into several root views. A null or empty
    // array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for layouts known to this mapper.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers get a single "no layout"
    // result for both.
    if (tag == null) {
      return 0;
    }
    // Both qualified tags of a layout with variants give the same resource id. For example,
    // layout/activity_nft_send_0 and layout-h640dp/activity_nft_send_0 both give
    // R.layout.activity_nft_send.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which is turned into 0 here. Unboxing the null directly
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside 0 to 14 come back as
    // null rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps the numeric ids of bindable properties, the variables used in the layouts, back to their
   * names for convertBrIdToString. Ids run from 0 to 14, and the capacity of 15 matches that
   * count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 is _all, the entry data binding uses to stand for all properties at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "collectTitle");
      sKeys.put(3, "isCheck");
      sKeys.put(4, "isWemix");
      sKeys.put(5, "item");
      sKeys.put(6, "nft");
      sKeys.put(7, "nftMetadata");
      sKeys.put(8, "nftSectionCount");
      sKeys.put(9, "nftViewModel");
      sKeys.put(10, "position");
      sKeys.put(11, "token");
      sKeys.put(12, "tokenAddViewModel");
      sKeys.put(13, "viewModel");
      sKeys.put(14, "walletViewModel");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId. It holds 42 entries for 40 layouts because
   * activity_nft_send and activity_nft_send_check each have both a default tag and a layout-h640dp
   * tag.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // These keys must be the same strings that getDataBinder compares against, or getLayoutId
      // and getDataBinder will disagree about a tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_nft_detail_view_0", R.layout.activity_nft_detail_view);
      sKeys.put("layout/activity_nft_send_0", R.layout.activity_nft_send);
      sKeys.put("layout-h640dp/activity_nft_send_0", R.layout.activity_nft_send);
      sKeys.put("layout-h640dp/activity_nft_send_check_0", R.layout.activity_nft_send_check);
      sKeys.put("layout/activity_nft_send_check_0", R.layout.activity_nft_send_check);
      sKeys.put("layout/activity_pin_code_0", R.layout.activity_pin_code);
      sKeys.put("layout/activity_qrcode_scan_0", R.layout.activity_qrcode_scan);
      sKeys.put("layout/activity_restore_0", R.layout.activity_restore);
      sKeys.put("layout/activity_select_service_0", R.layout.activity_select_service);
      sKeys.put("layout/activity_service_0", R.layout.activity_service);
      sKeys.put("layout/activity_service_request_0", R.layout.activity_service_request);
      sKeys.put("layout/activity_service_request_detail_0", R.layout.activity_service_request_detail);
      sKeys.put("layout/activity_service_request_ok_0", R.layout.activity_service_request_ok);
      sKeys.put("layout/activity_show_privatekey_0", R.layout.activity_show_privatekey);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tnc_0", R.layout.activity_tnc);
      sKeys.put("layout/activity_token_detail_0", R.layout.activity_token_detail);
      sKeys.put("layout/activity_transfer_0", R.layout.activity_transfer);
      sKeys.put("layout/activity_verify_pin_code_0", R.layout.activity_verify_pin_code);
      sKeys.put("layout/activity_wallet_receive_0", R.layout.activity_wallet_receive);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_check_privatekey_0", R.layout.dialog_check_privatekey);
      sKeys.put("layout/dialog_check_transfer_bottom_sheet_0", R.layout.dialog_check_transfer_bottom_sheet);
      sKeys.put("layout/dialog_token_add_0", R.layout.dialog_token_add);
      sKeys.put("layout/dialog_transfer_notice_0", R.layout.dialog_transfer_notice);
      sKeys.put("layout/dialog_transfer_result_detail_bottom_sheet_0", R.layout.dialog_transfer_result_detail_bottom_sheet);
      sKeys.put("layout/fragment_nft_0", R.layout.fragment_nft);
      sKeys.put("layout/fragment_pin_code_0", R.layout.fragment_pin_code);
      sKeys.put("layout/fragment_serivce_nft_0", R.layout.fragment_serivce_nft);
      sKeys.put("layout/fragment_service_bridge_0", R.layout.fragment_service_bridge);
      sKeys.put("layout/fragment_service_contract_0", R.layout.fragment_service_contract);
      sKeys.put("layout/fragment_service_finish_0", R.layout.fragment_service_finish);
      sKeys.put("layout/fragment_service_request_0", R.layout.fragment_service_request);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/item_nft_section_0", R.layout.item_nft_section);
      sKeys.put("layout/item_transaction_history_0", R.layout.item_transaction_history);
      sKeys.put("layout/layout_appbar_0", R.layout.layout_appbar);
      sKeys.put("layout/layout_barcode_scanner_0", R.layout.layout_barcode_scanner);
      sKeys.put("layout/list_item_token_0", R.layout.list_item_token);
      sKeys.put("layout/list_nft_item_0", R.layout.list_nft_item);
    }
  }
}
