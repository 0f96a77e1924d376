/*
 * Asks two questions on one screen, body shape and then goal; step records which one is showing.
 * Each show method rebuilds the option rows from its list. Tapping a row marks only that option as
 * selected and redraws the rows. Next copies the selection into userModel and moves on. After the
 * goal, save uses RegisterPresenter when a password extra is present and UserEditPresenter
 * otherwise. Either presenter reports back through the view methods, and startActivity2 opens the
 * next screen and closes this one.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.user.model.BodyShapeModel;
import com.torravel.foreign.user.model.PersonOption;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.presentationImpl.BodyShapePresenter;
import com.torravel.foreign.user.presentationImpl.BodyShapeView;
import com.torravel.foreign.user.presentationImpl.PersonItemsPresenter;
import com.torravel.foreign.user.presentationImpl.PersonListView;
import com.torravel.foreign.user.presentationImpl.RegisterPresenter;
import com.torravel.foreign.user.presentationImpl.UserEditPresenter;

import java.util.List;

import drawables.DrawableUtils;
import views.LoginView;
import views.UserEditView;

/**
 * The health questions a new member answers before being saved: body shape, then goal. The
 * answers go into the profile (person_body_shape, person_goal), which is then saved as the
 * profile editor saves it, or registered as an account when a password came along.
 */
public class HealthQuestionFirstActivity extends BaseActivity implements BodyShapeView, PersonListView,
        UserEditView, LoginView {

    /**
     * Extra keys: newIntent sets the model, height unit and action type, while createIntent sets
     * the model and password.
     */
    private static final String KEY_USER_MODEL = "key_user_model";
    private static final String KEY_HEIGHT_UNIT = "key_height_unit";
    private static final String KEY_ACTION_TYPE = "key_action_type";
    private static final String KEY_PASSWORD = "key_password";

    private UserModel userModel;
    private TextView questionTv;
    private LinearLayout optionsLly;
    private List<BodyShapeModel> bodyShapes;
    private List<PersonOption> goals;
    /**
     * 0 while body shapes are shown and 1 for goals; onNext branches on it.
     */
    private int step;

    /** From the profile editor: the new member and the height unit picked there. */
    public static Intent newIntent(Context context, UserModel userModel, String heightUnit, int actionType) {
        return new Intent(context, HealthQuestionFirstActivity.class)
                .putExtra(KEY_USER_MODEL, userModel)
                .putExtra(KEY_HEIGHT_UNIT, heightUnit)
                .putExtra(KEY_ACTION_TYPE, actionType);
    }

    /** From a local member's sign-up: the member and the password of the account to create. */
    public static Intent createIntent(Context context, UserModel userModel, String password) {
        return new Intent(context, HealthQuestionFirstActivity.class)
                .putExtra(KEY_USER_MODEL, userModel)
                .putExtra(KEY_PASSWORD, password);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.health_question_activity;
    }

    @Override
    protected void initView() {
        getTitleBar().setCaptionText(getString(R.string.health_question_title));
        // Both intents carry this model, and the isMale call below needs it.
        userModel = getIntent().getParcelableExtra(KEY_USER_MODEL);
        questionTv = findViewById(R.id.questionTv);
        optionsLly = findViewById(R.id.optionsLly);
        Button nextBtn = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(v -> onNext());
        // The body-shape options depend on the member's gender. Both lists are loaded once, and
        // their selected flags are what the option rows and onNext read.
        bodyShapes = new BodyShapePresenter(this, userModel.isMale()).loadBodyShapes();
        goals = new PersonItemsPresenter(this, false).items();
        showBodyShapes();
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        findViewById(R.id.nextBtn).setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
    }

    private void showBodyShapes() {
        step = 0;
        questionTv.setText(R.string.health_body_shape_question);
        optionsLly.removeAllViews();
        for (BodyShapeModel shape : bodyShapes) {
            // Marks exactly this shape as selected and clears the rest, then rebuilds the rows so
            // the text colours follow.
            addOption(getString(shape.getDescRes()), shape.getImageRes(), shape.getSelected(), v -> {
                for (BodyShapeModel other : bodyShapes) {
                    other.setSelected(other == shape);
                }
                showBodyShapes();
            });
        }
    }

    private void showGoals() {
        step = 1;
        questionTv.setText(R.string.health_goal_question);
        optionsLly.removeAllViews();
        for (PersonOption goal : goals) {
            addOption(getString(goal.getTitleRes()) + "\n" + getString(goal.getDescRes()), goal.getImageRes(),
                    goal.getSelected(), v -> {
                for (PersonOption other : goals) {
                    other.setSelected(other == goal);
                }
                // The same single-choice redraw as for body shapes.
                showGoals();
            });
        }
    }

    private void addOption(String text, int imageRes, boolean selected, View.OnClickListener listener) {
        TextView option = new TextView(this);
        option.setText(text);
        // Padding and drawable padding are raw pixels, 24 each.
        option.setPadding(0, 24, 0, 24);
        option.setCompoundDrawablePadding(24);
        option.setCompoundDrawablesRelativeWithIntrinsicBounds(imageRes, 0, 0, 0);
        option.setSelected(selected);
        // The selected row is tinted with the theme colour and the others are grey.
        option.setTextColor(selected ? getThemeColor() : getResources().getColor(R.color.color_gray_999999));
        option.setOnClickListener(listener);
        optionsLly.addView(option);
    }

    private void onNext() {
        // With nothing selected, either branch falls through to the toast, so the step doesn't
        // advance.
        if (step == 0) {
            for (BodyShapeModel shape : bodyShapes) {
                if (shape.getSelected()) {
                    // The shape's code, not its position, goes into the profile.
                    userModel.personBodyShape = shape.getShape();
                    showGoals();
                    return;
                }
            }
        } else {
            for (int i = 0; i < goals.size(); i++) {
                if (goals.get(i).getSelected()) {
                    // Goal codes are positions plus one: the third goal gives person_goal 3.
                    userModel.personGoal = i + 1;
                    save();
                    return;
                }
            }
        }
        ToastUtils.showToast(this, getString(R.string.health_question_choose));
    }

    private void save() {
        String password = getIntent().getStringExtra(KEY_PASSWORD);
        // A password extra comes only from createIntent, so its presence marks the sign-up path,
        // where the height unit is not passed on.
        if (password != null) {
            RegisterPresenter presenter = new RegisterPresenter();
            presenter.attachView(this);
            presenter.register(userModel, password);
        } else {
            UserEditPresenter presenter = new UserEditPresenter();
            presenter.attachView(this);
            // The height unit picked in the profile editor goes along with the model.
            presenter.saveUser(userModel, getIntent().getStringExtra(KEY_HEIGHT_UNIT));
        }
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public void startActivity2(Intent intent) {
        // Opens the given screen and finishes this one, so Back doesn't return to the questions.
        startActivity(intent);
        finish();
    }

    /** The member comes with the intent; nothing to show from the presenter. */
    @Override
    public void showUser(UserModel userModel) {
    }

    @Override
    public void refresh() {
    }

    /**
     * This screen shows no loading state.
     */
    @Override
    public void setLoading(boolean loading) {
    }
}
