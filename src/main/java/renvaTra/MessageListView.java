package renvaTra;

import com.torravel.foreign.user.model.MessageModel;

import java.util.List;

import ui.ContextOwner;

/** The message centre as SystemMessagePresenter sees it. */
public interface MessageListView extends ContextOwner {

    /** The page just loaded. */
    void showMessages(List<MessageModel> messages);

    /** Messages were deleted or marked: the list is loaded again. */
    void hideMessages();
}
