package com.quaretix.views.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaretix.R;
import com.quaretix.adapter.GroupSelectionManagementAdapter;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupSelection;
import com.quaretix.databinding.ViewTicketMamagementGroupSelectionBinding;
import com.quaretix.provider.GroupProvider;
import com.quaretix.views.BaseBindingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Over a picture of the ticket dialog, lists the user's groups that play the ticket's game. A tap
 * on a group reports it; a tap on the background dismisses the list.
 */
public class TicketManagementGroupSelectionView extends BaseBindingView<ViewTicketMamagementGroupSelectionBinding> {
    public interface ActionCallback {
        void onGroupSelected(Group group);

        void onDismiss();
    }

    private ActionCallback mActionCallback;
    private List<String> mTicketIds = new ArrayList<>();

    public TicketManagementGroupSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketManagementGroupSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.layBackground.setOnClickListener(v -> {
            if (mActionCallback != null) {
                mActionCallback.onDismiss();
            }
        });
    }

    public void setActionCallback(ActionCallback actionCallback) {
        mActionCallback = actionCallback;
    }

    public void show(Bitmap background, String gameId) {
        mBinding.imgBackground.setImageBitmap(background);
        // Only groups that are not deleted and play this game are offered; with none, one empty
        // entry says so.
        List<GroupSelection> items = new ArrayList<>();
        for (Group group : GroupProvider.getAllGroups()) {
            if (!group.delete && group.hasGameId(gameId)) {
                items.add(new GroupSelection(GroupSelection.GROUP_DATA, null, group));
            }
        }
        if (items.isEmpty()) {
            items.add(new GroupSelection(GroupSelection.GROUP_EMPTY, null, null));
        }
        mBinding.recyclerView.setAdapter(new GroupSelectionManagementAdapter(items, (view, position) -> {
            Group group = items.get(position).group;
            if (group != null && mActionCallback != null) {
                mActionCallback.onGroupSelected(group);
            }
        }, getClass().getSimpleName()));
    }

    public void setTicketIds(List<String> ticketIds) {
        mTicketIds = ticketIds;
    }

    public List<String> getTicketIds() {
        return mTicketIds;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ticket_mamagement_group_selection;
    }
}
