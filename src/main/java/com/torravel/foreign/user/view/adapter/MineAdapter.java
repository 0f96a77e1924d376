/*
 * Drives a RecyclerView that shows a menu row, one row per user, and a swipe hint at the bottom.
 * Callers fill it with setUsers, setCurrentUser, setTintColor and setActionListener, and each of
 * the first three redraws every row. getItemCount and getItemViewType split positions into menu,
 * user and hint rows, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it
 * with tinted icons and user data. Each user row lives in a SwipeItemView whose tag holds the
 * user's list index, which the row click and onSwipeAction read back to pick the UserModel handed
 * to ActionListener.
 */
package com.torravel.foreign.user.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.bizcase.MeasureCase;
import com.torravel.foreign.measure.store.MeasureStore;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.ListDialog;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.torravel.foreign.other.widget.itemview.SwipeTouchListener;
import com.torravel.foreign.other.widget.itemview.SwipeItemView;
import com.torravel.foreign.system.view.activity.FeedBackActivity;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.AddRemoteFamilyActivity;
import com.torravel.foreign.user.view.activity.BabyEditActivity;
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity;
import com.torravel.foreign.user.view.activity.PrivacyPolicyActivity;
import com.torravel.foreign.user.view.activity.UserEditActivity;

import view.OnItemClickListener;
import features.FeatureSwitch;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is the action listener of its own SwipeTouchListener, so a swipe on any user row
 * ends in onSwipeAction.
 */
public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeTouchListener.SwipeActionListener {
    private Context context;
    /**
     * Holds the adapter's own copy; setUsers replaces its contents rather than keeping the
     * caller's list.
     */
    private List<UserModel> users = new ArrayList<>();
    /**
     * Must be set before a user row is tapped or a delete is confirmed, because those handlers
     * call it with no null check.
     */
    ActionListener actionListener;  //各种点击的监听器
    /**
     * Read only by settingOnClick, which dereferences it; the row highlight compares against
     * UserManager instead.
     */
    private UserModel currentUser;  //当前用户
    Boolean isEnabled = false;

    /**
     * Shared by every user row as its slide listener; the delete dialog calls closeCurrent on it
     * after either button.
     */
    private SwipeTouchListener swipeHelper = new SwipeTouchListener();
    /**
     * Applied to the four menu icons, the current user's row background and each weight text.
     */
    private int tintColor;

    private UserRepositoryImpl userRepository = new UserRepositoryImpl();
    private MeasureCase measureBizCase = new MeasureCase();

    /**
     * onCreateViewHolder tests the literal 0 for the menu row, so TYPE_MAIN has to stay 0.
     */
    public final int TYPE_MAIN = 0;
    public final int TYPE_USER = 1;
    public final int TYPE_BOTTOM = 2;

    public MineAdapter(Context context,int tintColor) {
        this.context = context;
        this.tintColor = tintColor;
        swipeHelper.setActionListener(this);
        notifyDataSetChanged();
    }


    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        notifyDataSetChanged();

    }

    public void setCurrentUser(UserModel user) {
        this.currentUser = user;
        notifyDataSetChanged();
    }

    /**
     * Copies the entries, so later changes to the caller's list show only after another setUsers;
     * returns this for chaining.
     */
    public MineAdapter setUsers(List<UserModel> list) {
            users.clear();
            users.addAll(list);
            notifyDataSetChanged();
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MineMainViewHolder) {
            MineMainViewHolder mainViewHolder = (MineMainViewHolder) viewHolder;
            // Each icon must be a BitmapDrawable or the cast fails; its bitmap goes through
            // tintBitmap and the result replaces the icon.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) mainViewHolder.settingIv.getDrawable().mutate();
            mainViewHolder.settingIv.setImageBitmap(tintBitmap(bitmapDrawable, tintColor));

            bitmapDrawable = (BitmapDrawable) mainViewHolder.addUserIv.getDrawable().mutate();
            mainViewHolder.addUserIv.setImageBitmap(tintBitmap(bitmapDrawable, tintColor));

            bitmapDrawable = (BitmapDrawable) mainViewHolder.questionIv.getDrawable().mutate();
            mainViewHolder.questionIv.setImageBitmap(tintBitmap(bitmapDrawable, tintColor));

            bitmapDrawable = (BitmapDrawable) mainViewHolder.feedbackIv.getDrawable().mutate();
            mainViewHolder.feedbackIv.setImageBitmap(tintBitmap(bitmapDrawable, tintColor));
            // Question row visibility follows MeasureStore on every bind, so a change there shows
            // at the next refresh.
            if (MeasureStore.INSTANCE.isHideQuestion()) {
                mainViewHolder.questionLly.setVisibility(View.GONE);
            } else {
                mainViewHolder.questionLly.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder instanceof MineUserViewHolder) {
            MineUserViewHolder userViewHolder = (MineUserViewHolder) viewHolder;
            //*记录用户在列表中的下标, 第0项是主菜单
            userViewHolder.swipeItemView.setTag(position - 1);
            // The first user row never slides, so it can't be swiped to delete. Example: with
            // three users, positions 2 and 3 slide and position 1 does not.
            if (position > 1) {
                userViewHolder.swipeItemView.setItemCanSlide(true);
            } else {
                userViewHolder.swipeItemView.setItemCanSlide(false);
            }
            //*当前用户的背景色
            UserModel model = users.get(position - 1);
            // Highlights the row whose serverId equals the logged-in user's; the else branch
            // clears the background because holders are reused for other users.
            if (null != model && UserManager.instance.getUser() != null
                    && UserManager.instance.getUser().serverId == model.serverId) {
                userViewHolder.userLayout.setBackgroundColor(tintColor);
                // Alpha 25 out of 255 turns the solid tint into a faint wash behind the row.
                userViewHolder.userLayout.getBackground().setAlpha(25);
            }else
            {
                userViewHolder.userLayout.setBackground(null);
            }
            userViewHolder.accountNameTv.setText(model.getDisplayName());
            model.displayAvatar(userViewHolder.userAvatarIv);
            // A weight of 0 counts as no measurement, so the weight text is hidden.
            if (model.weight != 0) {
                userViewHolder.measureWeightTv.setVisibility(View.VISIBLE);
                userViewHolder.measureWeightTv.setText(MeasureUnitUtils.formatWeightWithUnit(model.weight, context));
            } else {
                userViewHolder.measureWeightTv.setVisibility(View.GONE);
            }
            String time = model.getMeasureTimeText(context);
            // Blank time text hides the field; otherwise getMeasureTimeText is called a second
            // time for the text shown.
            if (StringUtils.isBlank(time)) {
                userViewHolder.timeTv.setVisibility(View.GONE);
            } else {
                userViewHolder.timeTv.setVisibility(View.VISIBLE);
                userViewHolder.timeTv.setText(model.getMeasureTimeText(context));
            }
            userViewHolder.measureWeightTv.setTextColor(tintColor);

            if (model.isUserTypeSpecial()) {
                userViewHolder.isFamily.setVisibility(View.VISIBLE);
            } else {
                userViewHolder.isFamily.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof BottomTipsViewHolder) {
            BottomTipsViewHolder tipsViewHolder = (BottomTipsViewHolder) viewHolder;
            // Hint text is the same on every bind; this row only appears with two or more users.
            tipsViewHolder.tvTitle.setText(R.string.swipe_left_delete_user);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds the menu row; any type other than 0 and TYPE_BOTTOM builds a user row.
        if (viewType == 0) {
            View mineItem = LayoutInflater.from(context).inflate(R.layout.mine_fragment_item, parent, false);
            return new MineMainViewHolder(mineItem);
        } else if (viewType == TYPE_BOTTOM) {
            View bottomItem = LayoutInflater.from(context).inflate(R.layout.item_text_bottom, parent, false);
            return new BottomTipsViewHolder(bottomItem);
        } else {
            //*item的高度和宽度
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The SwipeItemView is made in code and becomes the holder's itemView, with the
            // inflated user layout as its content.
            SwipeItemView swipeItemView = new SwipeItemView(parent.getContext());
            swipeItemView.setLayoutParams(params);
            //*调用user里item
            View userItem = LayoutInflater.from(context).inflate(R.layout.mine_user_member_item_view, parent, false);
            swipeItemView.setContentView(userItem);
            swipeItemView.setOnSlideListener(swipeHelper);
            // The tag is read at click time, so the click resolves to the user most recently bound
            // to this holder, not the one present at creation.
            swipeItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    actionListener.onUserClick(users.get(position));
                }
            });
            return new MineUserViewHolder(swipeItemView);
        }
    }

    @Override
    public int getItemCount() {
        // No users gives 0 rows, not even the menu; one user gives the menu plus that user (2); n
        // > 1 users adds the bottom hint too, e.g. 3 users give 5 rows.
        if (users.size() == 0) {
            return 0;
        } else if (users.size() > 1) {
            return users.size() + 2;
        } else {
            return users.size() + 1;
        }
    }

    @Override
    public void onSwipeAction(SwipeItemView view, int val) {
        // Reads the users index that onBindViewHolder stored on the swiped row.
        final int position = (int) view.getTag();
        if (users != null && users.size() > 0) {
            new MessageDialog.Builder()
                    .setMessage(context.getResources().getString(R.string.HistoryViewController_doDelete))
                    .setContext(view.getContext())
                    .setListener(new BaseDialog.ClickListener() {
                        @Override
                        public void onConfirmClick() {
                            //数据删除
                            if (position < users.size()) {
                                // The index is checked again on confirm because setUsers may have
                                // replaced the list while the dialog was open; if it is out of
                                // range, the row just closes.
                                actionListener.onUserDelete(users.get(position));
                            }
                            swipeHelper.closeCurrent();
                        }

                        @Override
                        public void onCancelClick() {
                            swipeHelper.closeCurrent();
                        }
                    })
                    .setCancelOnTouchOutside(false)
                    .build().show();
        }
    }

    /**
     * Takes the drawable's bitmap and returns the bitmap that
     * ImageUtils.replaceColorPixExceptWhite makes from it with the given color.
     */
    public Bitmap tintBitmap(BitmapDrawable bitmapDrawable, int color) {
        Bitmap bitmap = bitmapDrawable.getBitmap();
        return ImageUtils.replaceColorPixExceptWhite(bitmap, color);
    }

    /**
     * Returns the same helper that every user row uses as its slide listener.
     */
    public SwipeTouchListener getSwipeListener() {
        return swipeHelper;
    }

    public MineAdapter setActionListener(ActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            //主菜单
            return TYPE_MAIN;
        } else {
            // The hint exists only with more than one user, so with exactly one user position 1 is
            // that user's row. Example: 3 users make position 4 the hint.
            if (users.size() > 1 && position == getItemCount() - 1) {
                //底部提示
                return TYPE_BOTTOM;
            } else {
                //useritem
                return TYPE_USER;
            }
        }
    }

    public class MineMainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addUserIv)
        ImageView addUserIv;
        @BindView(R.id.settingIv)
        ImageView settingIv;
        @BindView(R.id.feedbackIv)
        ImageView feedbackIv;
        @BindView(R.id.questionIv)
        ImageView questionIv;
        @BindView(R.id.feedbackLly)
        LinearLayout feedbackLly;
        @BindView(R.id.questionLly)
        LinearLayout questionLly;

        public MineMainViewHolder(View view) {
            super(view);
            //*加入绑定的控件
            ButterKnife.bind(this, view);
            // Feedback visibility is set once when the holder is created, not on each bind.
            if (FeatureSwitch.isFeedbackEnabled()) {
                feedbackLly.setVisibility(View.VISIBLE);
            } else {
                feedbackLly.setVisibility(View.GONE);
            }
        }

        /**
         * What opens depends on two checks, whether baby users are enabled and whether an owner
         * user exists. Example: both true shows local, baby and remote items, mapped to positions
         * 0, 1 and anything else; both false opens the user editor with no dialog.
         */
        @OnClick(R.id.addUserLly)
        public void AddUserOnClick() {
            // 是否区分婴儿和成人用户
            if (FeatureSwitch.isBabyUserEnabled()) {
                // 本地用户
                String localUser = itemView.getContext().getResources().getString(R.string.MyViewController_addLocalFamily);
                // 婴儿用户
                CharSequence babyUser = itemView.getContext().getResources().getString(R.string.baby_user);
                if (FeatureSwitch.isBabyAgeLimitEnabled()) {
                    // 添加婴儿用户提示 限制添加年龄
                    SpannableString babyUserWithHint = new SpannableString(babyUser + "\n("
                            + itemView.getContext().getResources().getString(R.string.add_user_limit_age) + ": 0~3)");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_a0a0a0));
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.85f);
                    // Both spans start at babyUser.length(), so only the appended newline and age
                    // hint turn gray and shrink to 0.85 size, while the baby label keeps its
                    // style.
                    babyUserWithHint.setSpan(colorSpan, babyUser.length(), babyUserWithHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    babyUserWithHint.setSpan(sizeSpan, babyUser.length(), babyUserWithHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    babyUser = babyUserWithHint;
                }
                if (userRepository.hasOwnerUser()) {
                    // 创建拥有者时 显示远程用户
                    new ListDialog.Builder().setItems(new CharSequence[]{localUser, babyUser,
                            itemView.getContext().getResources().getString(R.string.MyViewController_addRemoteFamily)})
                            .setListener(new OnItemClickListener<CharSequence>() {
                        @Override
                        public void onItemClick(int position, CharSequence data) {
                            if (position == 0) {
                                itemView.getContext().startActivity(UserEditActivity.createIntent(itemView.getContext(), 1));
                            } else if (position == 1) {
                                itemView.getContext().startActivity(BabyEditActivity.Companion.newIntent(itemView.getContext(), 0L));
                            } else {
                                itemView.getContext().startActivity(AddRemoteFamilyActivity.newIntent(itemView.getContext()));
                            }
                        }
                    }).setContext(itemView.getContext()).build().show();
                } else {
                    // 不显示远程用户
                    new ListDialog.Builder().setItems(new CharSequence[]{localUser, babyUser})
                            .setListener(new OnItemClickListener<CharSequence>() {
                        @Override
                        public void onItemClick(int position, CharSequence data) {
                            if (position == 0) {
                                itemView.getContext().startActivity(UserEditActivity.createIntent(itemView.getContext(), 1));
                            } else {
                                itemView.getContext().startActivity(BabyEditActivity.Companion.newIntent(itemView.getContext(), 0L));
                            }
                        }
                    }).setContext(itemView.getContext()).build().show();
                }
            } else {
                if (userRepository.hasOwnerUser()) {
                    String localUser = itemView.getContext().getResources().getString(R.string.MyViewController_addLocalFamily);
                    new ListDialog.Builder().setItems(new CharSequence[]{localUser,
                            itemView.getContext().getResources().getString(R.string.MyViewController_addRemoteFamily)})
                            .setListener(new OnItemClickListener<CharSequence>() {
                        @Override
                        public void onItemClick(int position, CharSequence data) {
                            if (position == 0) {
                                itemView.getContext().startActivity(UserEditActivity.createIntent(itemView.getContext(), 1));
                            } else {
                                itemView.getContext().startActivity(AddRemoteFamilyActivity.newIntent(itemView.getContext()));
                            }
                        }
                    }).setContext(itemView.getContext()).build().show();
                } else {
                    //*添加用户
                    itemView.getContext().startActivity(UserEditActivity.createIntent(itemView.getContext(), 1));
                }
            }
        }

        @OnClick(R.id.feedbackLly)
        public void feedbackLlyOnClick() {
            Intent intent;
            // Picks one of four screens. With login enabled and no owner user it opens
            // FeedBackTypeActivity with false or FeedBackNoLoginActivity; otherwise it opens
            // FeedBackTypeActivity with true or FeedBackActivity. The feedback type switch chooses
            // within each pair.
            if (FeatureSwitch.isLoginFeatureEnabled() && !userRepository.hasOwnerUser()) {    // 去除登录
                if (FeatureSwitch.isFeedbackTypeEnabled()) {
                    intent = FeedBackTypeActivity.newIntent(context, false);
                } else {
                    intent = FeedBackNoLoginActivity.newIntent(context);
                }
            } else {
                if (FeatureSwitch.isFeedbackTypeEnabled()) {
                    intent = FeedBackTypeActivity.newIntent(context, true);
                } else {
                    intent = FeedBackActivity.newIntent(context);
                }
            }
            // Starts with the adapter's context, while AddUserOnClick uses the item view's
            // context.
            context.startActivity(intent);
        }

        @OnClick(R.id.setLly)
        public void settingOnClick() {
            currentUser.isUserTypeDefault();
            // currentUser must be set before this tap, because the line above dereferences it.
            Intent intent = new Intent(context, NewSystemActivity.class);
            context.startActivity(intent);
        }

        @OnClick(R.id.questionLly)
        public void questionOnClick() {
            context.startActivity(PrivacyPolicyActivity.Companion.newIntent(context, 2));
        }
    }

    public class MineUserViewHolder extends RecyclerView.ViewHolder {
        /**
         * Not bound by ButterKnife; the constructor sets it from the item view.
         */
        SwipeItemView swipeItemView;
        @BindView(R.id.userAvatarIv)
        ImageView userAvatarIv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.accountNameTv)
        TextView accountNameTv;
        @BindView(R.id.measureWeightTv)
        TextView measureWeightTv;
        @BindView(R.id.isFamily)
        ImageView isFamily;
        @BindView(R.id.relativeLayout)
        RelativeLayout userLayout;

        public MineUserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The item view is always the SwipeItemView built in onCreateViewHolder, so this cast
            // holds; bind finds the row views inside its content.
            swipeItemView = (SwipeItemView) view;
        }
    }

    /**
     * Callbacks to the adapter's owner for a tapped user row and a confirmed swipe delete. The
     * adapter never removes the user from its own list, so the owner has to call setUsers again.
     */
    public interface ActionListener {
        void onUserClick(UserModel model);

        void onUserDelete(UserModel model);
    }

    /**
     * Holds the bottom hint row, which getItemViewType uses only when there are at least two
     * users.
     */
    public class BottomTipsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public BottomTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
