package com.quaretix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quaretix.databinding.ViewSubAddToCartBindingImpl;
import com.quaretix.databinding.ViewTicketMamagementGroupSelectionBindingImpl;
import com.quaretix.databinding.ViewTicketManagementActionMenuBindingImpl;
import com.quaretix.databinding.ViewTicketQuickPickBindingImpl;
import com.quaretix.databinding.ViewTicketReadyBindingImpl;
import com.quaretix.databinding.ViewTicketTimerBindingImpl;
import com.quaretix.databinding.ViewTicketWinnerBindingImpl;
import com.quaretix.databinding.ViewTicketWinningNumberBindingImpl;
import com.quaretix.databinding.ViewTimeIncentiveBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeEmptyBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeFailureBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeHeaderBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeIntroduceBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeScanBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeStep1BindingImpl;
import com.quaretix.databinding.ViewVerifyAgeStep2BindingImpl;
import com.quaretix.databinding.ViewVerifyAgeStep2Flow1BindingImpl;
import com.quaretix.databinding.ViewVerifyAgeStep2Flow2BindingImpl;
import com.quaretix.databinding.ViewVerifyAgeSubmitPhotoSuccessBindingImpl;
import com.quaretix.databinding.ViewWelcomeMessageBindingImpl;
import com.quaretix.databinding.ViewWelcomeMessageIncentiveBindingImpl;
import com.quaretix.databinding.ViewWelcomeMessageIncentiveNotifyBindingImpl;
import com.quaretix.databinding.ViewWinnerAnimationBindingImpl;
import com.quaretix.databinding.ViewWinningCollectedBindingImpl;
import com.quaretix.databinding.ViewWinningFreeTicketBindingImpl;
import com.quaretix.databinding.ViewWinningGroupBindingImpl;
import com.quaretix.databinding.ViewWinningNumberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to internal ids 1..326. SparseIntArray.get returns 0 for an absent
     * key, so 0 means the layout is not handled by this mapper. Sized for 326 entries so it does
     * not grow while being filled.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(326);

    /**
     * Builds the binding for internal ids 301 to 326, the block (id - 1) / 50 == 6 selected by
     * getDataBinder. The view tag must equal the layout's tag string exactly; a mismatch throws
     * instead of falling through, and an id with no case here returns null.
     */
    private final ViewDataBinding createTicketWinningBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            case 301:
                // Calling equals on the literal means a tag of any other type, such as a
                // non-String object, is simply unequal and ends in the exception below.
                if ("layout/view_ticket_mamagement_group_selection_0".equals(tag)) {
                    return new ViewTicketMamagementGroupSelectionBindingImpl(component, view);
                }
                // The received tag is put in the message so a wrong or stale tag can be told apart
                // from a wrong id.
                throw new IllegalArgumentException("The tag for view_ticket_mamagement_group_selection is invalid. Received: " + tag);
            case 302:
                if ("layout/view_ticket_management_action_menu_0".equals(tag)) {
                    return new ViewTicketManagementActionMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_management_action_menu is invalid. Received: " + tag);
            case 303:
                if ("layout/view_ticket_quick_pick_0".equals(tag)) {
                    return new ViewTicketQuickPickBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_quick_pick is invalid. Received: " + tag);
            case 304:
                if ("layout/view_ticket_ready_0".equals(tag)) {
                    return new ViewTicketReadyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_ready is invalid. Received: " + tag);
            case 305:
                if ("layout/view_ticket_timer_0".equals(tag)) {
                    return new ViewTicketTimerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_timer is invalid. Received: " + tag);
            case 306:
                if ("layout/view_ticket_winner_0".equals(tag)) {
                    return new ViewTicketWinnerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_winner is invalid. Received: " + tag);
            case 307:
                if ("layout/view_ticket_winning_number_0".equals(tag)) {
                    return new ViewTicketWinningNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_winning_number is invalid. Received: " + tag);
            case 308:
                if ("layout/view_time_incentive_0".equals(tag)) {
                    return new ViewTimeIncentiveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_time_incentive is invalid. Received: " + tag);
            case 309:
                if ("layout/view_verify_age_empty_0".equals(tag)) {
                    return new ViewVerifyAgeEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_empty is invalid. Received: " + tag);
            case 310:
                if ("layout/view_verify_age_failure_0".equals(tag)) {
                    return new ViewVerifyAgeFailureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_failure is invalid. Received: " + tag);
            case 311:
                if ("layout/view_verify_age_header_0".equals(tag)) {
                    return new ViewVerifyAgeHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_header is invalid. Received: " + tag);
            case 312:
                if ("layout/view_verify_age_introduce_0".equals(tag)) {
                    return new ViewVerifyAgeIntroduceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_introduce is invalid. Received: " + tag);
            case 313:
                if ("layout/view_verify_age_scan_0".equals(tag)) {
                    return new ViewVerifyAgeScanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_scan is invalid. Received: " + tag);
            case 314:
                if ("layout/view_verify_age_step1_0".equals(tag)) {
                    return new ViewVerifyAgeStep1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_step1 is invalid. Received: " + tag);
            case 315:
                if ("layout/view_verify_age_step2_0".equals(tag)) {
                    return new ViewVerifyAgeStep2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_step2 is invalid. Received: " + tag);
            case 316:
                if ("layout/view_verify_age_step2_flow1_0".equals(tag)) {
                    return new ViewVerifyAgeStep2Flow1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_step2_flow1 is invalid. Received: " + tag);
            case 317:
                if ("layout/view_verify_age_step2_flow2_0".equals(tag)) {
                    return new ViewVerifyAgeStep2Flow2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_step2_flow2 is invalid. Received: " + tag);
            case 318:
                if ("layout/view_verify_age_submit_photo_success_0".equals(tag)) {
                    return new ViewVerifyAgeSubmitPhotoSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_submit_photo_success is invalid. Received: " + tag);
            case 319:
                if ("layout/view_welcome_message_0".equals(tag)) {
                    return new ViewWelcomeMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_welcome_message is invalid. Received: " + tag);
            case 320:
                if ("layout/view_welcome_message_incentive_0".equals(tag)) {
                    return new ViewWelcomeMessageIncentiveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_welcome_message_incentive is invalid. Received: " + tag);
            case 321:
                if ("layout/view_welcome_message_incentive_notify_0".equals(tag)) {
                    return new ViewWelcomeMessageIncentiveNotifyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_welcome_message_incentive_notify is invalid. Received: " + tag);
            case 322:
                if ("layout/view_winner_animation_0".equals(tag)) {
                    return new ViewWinnerAnimationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winner_animation is invalid. Received: " + tag);
            case 323:
                if ("layout/view_winning_collected_0".equals(tag)) {
                    return new ViewWinningCollectedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winning_collected is invalid. Received: " + tag);
            case 324:
                if ("layout/view_winning_free_ticket_0".equals(tag)) {
                    return new ViewWinningFreeTicketBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winning_free_ticket is invalid. Received: " + tag);
            case 325:
                if ("layout/view_winning_group_0".equals(tag)) {
                    return new ViewWinningGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winning_group is invalid. Received: " + tag);
            case 326:
                if ("layout/view_winning_number_0".equals(tag)) {
                    return new ViewWinningNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winning_number is invalid. Received: " + tag);
            // Only reachable for ids outside 301..326, which getDataBinder never sends here.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency; the base adapters mapper is consulted
        // alongside this one for layouts this mapper does not know.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Internal ids start at 1, so the default 0 from the lookup marks an unknown layout;
        // returning null leaves it to the other mappers.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A known layout whose view lacks a tag is treated as an error, not as unknown, so it
        // throws rather than returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Internal ids are split into blocks of 50, one factory method per block
        switch ((localizedLayoutId - 1) / 50) {
            // Subtracting 1 keeps id 50 in block 0: 50 gives 49 / 50 = 0, 51 gives 1, and 301
            // gives 300 / 50 = 6.
            case 0:
                return createBindingForLayout(component, view, localizedLayoutId, tag);
            case 1:
                return createBinding(component, view, localizedLayoutId, tag);
            case 2:
                return createBindingForLayout2(component, view, localizedLayoutId, tag);
            case 3:
                return createBindingForLayout3(component, view, localizedLayoutId, tag);
            case 4:
                return createLayoutBinding(component, view, localizedLayoutId, tag);
            case 5:
                return createBindingByLayoutId(component, view, localizedLayoutId, tag);
            case 6:
                return createTicketWinningBinding(component, view, localizedLayoutId, tag);
            // With ids capped at 326 the quotient is at most 6, so this only guards against ids
            // the lookup never holds.
            default:
                return null;
        }
    }

    /**
     * Variant for layouts whose root expands to several views. Null or empty input returns null
     * before any lookup, and the tag is read from the first view only.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Internal id 292 is the only multi-view layout handled here; it would otherwise fall
            // into block 5 of the single-view dispatch.
            if (localizedLayoutId == 292) {
                if ("layout/view_sub_add_to_cart_0".equals(tag)) {
                    return new ViewSubAddToCartBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for view_sub_add_to_cart is invalid. Received: " + tag);
            }
        }
        // Reached for unknown layouts and for any known id other than 292.
        return null;
    }

    /**
     * Returns 0 for a null or unknown name, the same "not found" value the internal lookup uses.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        if (str == null || (num = InnerLayoutIdLookup.sKeys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * Nested holder so sKeys is only built when the class is first used, on the first getLayoutId
     * call. HashMap(326) rounds up to a 512-slot table with a resize threshold of 384, so all 326
     * names fit without rehashing.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(326);

    }
}
