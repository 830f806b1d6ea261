/*
 * Takes one page of employer results from a list request and merges it into the presenter's shared
 * participants list and totalCount. It then switches the view's empty-state display and subscribes
 * every participant to socket updates. A non-appending load clears the list first, so a first page
 * replaces the old rows. On error the list is emptied and the view is shown the error type.
 */
package com.torlator.csmandroid.ui.virtual_fair_detail;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.event.Employer;
import app.ui.ChatRefreshCallback;
import app.ui.RepRefreshCallback;
import app.ui.VirtualFairView;

import com.torlator.csmandroid.VCFSocketService;

import java.util.List;

import org.json.JSONObject;

public final class ChatListCallback implements ResultCallback<List<? extends Employer>> {
    /**
     * True for "load more" requests; loadChats passes its isMoreLoading flag here.
     */
    public final boolean append;
    public final VirtualFairDetailPresenter presenter;
    public final String query;

    public ChatListCallback(boolean append, VirtualFairDetailPresenter presenter, String query) {
        this.append = append;
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void onSuccess(int rowCount, List<? extends Employer> list) {
        if (!this.append) {
            this.presenter.participants.clear();
        }

        this.presenter.participants.addAll(list);
        this.presenter.totalCount = rowCount;
        // Only a result with zero rows, an empty request filter and an empty presenter search term
        // takes the else branch. Any rows, or any filter or search text, takes the first branch.
        if (rowCount != 0 || query.length() != 0 || (this.presenter.searchTerm != null && presenter.searchTerm.length() != 0)) {
            VirtualFairView view = this.presenter.view;
            if (view != null) {
                view.showNoChat();
            }
        } else {
            VirtualFairView view = this.presenter.view;
            if (view != null) {
                view.hideEmptyState();
            }
        }

        // Walks the whole participants list, not only the new page, so on an appended page the
        // earlier participants are registered again with fresh callback objects.
        for(Employer employers : presenter.participants) {
            VCFSocketService service = this.presenter.socketService;
            if (service != null) {
                service.registerQueueListener(employers.registrationId, new ChatRefreshCallback(this.presenter));
            }

            VCFSocketService chatService = this.presenter.socketService;
            // Every participant gets a queue listener while the service is bound, but only
            // employers with a non-empty chatRequestId get a chat listener.
            if (employers.chatRequestId.length() > 0) {
                if (chatService != null) {
                    chatService.registerChatListener(employers.chatRequestId, new RepRefreshCallback(this.presenter));
                }
            }
        }
    }

    @Override
    public void onError(ApiClient.ErrorType sympErrorType, JSONObject errorResult) {
        this.presenter.participants.clear();
        VirtualFairView view = this.presenter.view;
        if(view != null) {
            view.showErrorMessage(sympErrorType);
        }
    }
}
