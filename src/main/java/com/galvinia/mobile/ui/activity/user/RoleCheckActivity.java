/*
 * Lets the user pick an identity from two grids: parent identities, and the children of the
 * selected parent. loadData fetches the list, findCheckedPositions restores any earlier choice,
 * and setupGrids fills both grids and marks that choice. Taps update selectedParentIndex and
 * selectedChildIndex, where -1 means no child, and rebind icons through selectItem. The complete
 * button either returns the selected id at once when the isComplete extra is set, or first saves
 * it to the server. After a save it opens IndustryActivity in the lead flow or returns the result
 * otherwise.
 */
package com.galvinia.mobile.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.user.MineApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.grid.GridLayout;
import com.galvinia.mobile.entity.mine.UserIdentityEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.ButtonSpec;

import java.util.Iterator;
import java.util.List;

public class RoleCheckActivity extends BaseActivity {

  @BindView(R.id.gl_parent)
  GridLayout glParent;
  @BindView(R.id.gl_child)
  GridLayout glChild;

  private RequestBuilder<Bitmap> imageLoader;
  /**
   * Starts at 0, so the first parent is used when none comes back checked.
   */
  private int selectedParentIndex = 0;
  private int selectedChildIndex = -1;
  private List<UserIdentityEntity> identities;
  private boolean isComplete;
  private boolean isLeadFlow;

  // Restores the indexes of the parent and child identities that are already checked
  private void findCheckedPositions() {
    // For parents [A, B checked, C] the first loop sets selectedParentIndex to 1; if none is
    // checked, the index keeps its previous value.
    int childIndex = 0;
    int parentIndex = 0;
    for (UserIdentityEntity identity : identities) {
      if (identity.checked) {
        selectedParentIndex = parentIndex;
        break;
      }
      parentIndex++;
    }
    // A parent without children leaves selectedChildIndex unchanged.
    if (!ListUtils.isNotEmpty(identities.get(selectedParentIndex).childs)) {
      return;
    }
    for (UserIdentityEntity identity : identities.get(selectedParentIndex).childs) {
      if (identity.checked) {
        selectedChildIndex = childIndex;
        break;
      }
      childIndex++;
    }
  }

  /**
   * Returns the child's id only when the parent has children and one is chosen; otherwise it
   * returns the parent's id.
   */
  private String getSelectedId() {
    UserIdentityEntity identity = identities.get(selectedParentIndex);
    if (ListUtils.isNotEmpty(identity.childs) && -1 != selectedChildIndex) {
      return identity.childs.get(selectedChildIndex).id;
    }
    return identity.id;
  }

  /**
   * Relies on selectedChildIndex being -1 whenever the parent has no children, which the parent
   * click listener ensures.
   */
  private String getSelectedName() {
    if (-1 == selectedChildIndex) {
      return identities.get(selectedParentIndex).name;
    }
    return identities.get(selectedParentIndex).childs.get(selectedChildIndex).name;
  }

  /**
   * When the parent grid is used, all of that parent's children are unchecked first. Then exactly
   * one item is checked and each icon in the grid is rebound. Grid child i must match list item i.
   */
  private void selectItem(int position, GridLayout gl, List<UserIdentityEntity> identities) {
    if (gl.getId() == R.id.gl_parent && ListUtils.isNotEmpty(identities.get(position).childs)) {
      Iterator childIter = identities.get(position).childs.iterator();
      while (childIter.hasNext()) {
        UserIdentityEntity item = (UserIdentityEntity) childIter.next();
        item.checked = false;
      }
    }
    for (int i = 0; i < identities.size(); i++) {
      UserIdentityEntity entity = identities.get(i);
      if (position != i) {
        entity.checked = false;
      } else {
        entity.checked = true;
      }
      bindIcon(gl.getChildAt(i), identities.get(i));
    }
  }

  private void bindIcon(View rootView, UserIdentityEntity identity) {
    ImageView iv = rootView.findViewById(R.id.iv);
    RequestBuilder<Bitmap> handle = imageLoader;
    // Shows the checked icon or the default icon, depending on the entity's flag.
    handle.load(identity.checked ? identity.iconAmChecked : identity.iconAmDefault);
    handle.into(iv);
  }

  private void setupGrids(List<UserIdentityEntity> identities) {
    glParent
        .setAdapter(new IdentityAdapter(identities, this));
    glChild
        .setAdapter(
            new IdentityAdapter(identities.get(selectedParentIndex).childs, this));
    // Marks and redraws the restored parent; a child is selected only when findCheckedPositions
    // found one.
    identities.get(selectedParentIndex).checked = true;
    bindIcon(glParent.getChildAt(selectedParentIndex),
        identities.get(selectedParentIndex));
    if (-1 != selectedChildIndex) {
      selectItem(selectedChildIndex, glChild, this.identities.get(selectedParentIndex).childs);
    }
  }

  /**
   * Puts the id under "position" and the name under "position_name"; the caller still has to
   * finish.
   */
  private void returnResult(String position) {
    Intent data = new Intent();
    data.putExtra("position", position);
    data.putExtra("position_name", getSelectedName());
    setResult(Activity.RESULT_OK, data);
  }

  @Override
  public void onReload() {
    super.onReload();
    loadData();
  }

  @Override
  public void loadData() {
    // Stays null when there are no extras, and is passed to the request unchanged.
    String position = null;
    if (extras != null) {
      position = extras.getString("position");
    }
    swipeBackHelper.bindRequest(
        RetrofitManager
            .getInstance()
            .create(MineApiService.class)
            .getUserIdentity("position", position, null),
        LoadingTransformer.LoadingType.INIT_LOADING
    ).subscribe(new ResponseObserver<UserIdentityEntity>() {
      @Override
      protected void onResponse(Response<UserIdentityEntity> response) {
        super.onResponse(response);
        RoleCheckActivity.this.swipeBackHelper.removeEmptyView();
        // Assigned before the empty check, so an empty list makes the complete button go straight
        // to IndustryActivity.
        identities = response.list;
        if (!ListUtils.isNotEmpty(identities)) {
          return;
        }
        findCheckedPositions();
        setupGrids(response.list);
      }
    });
  }

  @Override
  public void onBackPressed() {
    // In the lead flow a logged-in user cannot go back and has to complete the step or skip it.
    if (swipeBackHelper.isLoggedIn() && isLeadFlow) {
      return;
    }
    super.onBackPressed();
  }

  @OnClick(R.id.btn_complete)
  public void onViewClicked() {
    // With no list, or a selected parent that has no children, nothing is saved; IndustryActivity
    // opens with the same extras and this screen stays.
    if (!ListUtils.isNotEmpty(identities) || !ListUtils.isNotEmpty(identities.get(selectedParentIndex).childs)) {
      ActivityNavigator.startActivity(this, IndustryActivity.class, extras);
      return;
    }
    String selectedId = getSelectedId();
    isComplete = extras.getBoolean("isComplete");
    if (isComplete) {
      returnResult(selectedId);
      finish();
    } else {
      swipeBackHelper
          .bindRequest(
              RetrofitManager
                  .getInstance()
                  .create(MineApiService.class)
                  .updateUserPosition(selectedId),
              LoadingTransformer.LoadingType.LOADING)
          .subscribe(new ResponseObserver<String>() {
            @Override
            protected void onData(String data) {
              super.onData(data);
              // The lead flow passes only the isLead flag forward, not the original extras.
              if (isLeadFlow) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLead", isLeadFlow);
                ActivityNavigator.startActivity(RoleCheckActivity.this,
                    IndustryActivity.class, bundle);
              } else {
                returnResult(selectedId);
              }
              RoleCheckActivity.this.finish();
            }
          });
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_role_check;
  }

  @Override
  public int getTitleResId() {
    return -1;
  }

  @Override
  public ButtonSpec[] getRightMenus() {
    ButtonSpec[] buttonSpecArr = new ButtonSpec[1];
    buttonSpecArr[0] = new ButtonSpec();
    buttonSpecArr[0].label = getResources().getString(R.string.skip);
    buttonSpecArr[0].style = ButtonSpec.ButtonStyle.TEXT;
    // The skip button is later found by R.id.tv_skip in onViewBound.
    buttonSpecArr[0].iconRes = R.id.tv_skip;
    return buttonSpecArr;
  }

  @Override
  public void onViewBound() {
    super.onViewBound();
    swipeBackHelper.showLoading();
    imageLoader = ImageLoader.bitmapRequest(this);
    // Insets the child grid by half a column on each side: a 1080-pixel-wide screen gives colWidth
    // 270 and margins of 135.
    int colWidth = getResources().getDisplayMetrics().widthPixels / 4;
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) glChild.getLayoutParams();
    params.leftMargin = colWidth / 2;
    params.rightMargin = colWidth / 2;
    glChild.setLayoutParams(params);
    glParent.setItemClickListener(position -> {
      // Tapping the current parent again does nothing; choosing another parent clears the child
      // choice and rebuilds the child grid.
      if (selectedParentIndex == position) {
        return;
      }
      selectedParentIndex = position;
      selectedChildIndex = -1;
      selectItem(position, glParent, identities);
      glChild.removeAllViews();
      glChild.setAdapter(new IdentityAdapter(identities.get(position).childs, this));
    });
    glChild.setItemClickListener(position -> {
      if (position == selectedChildIndex) {
        return;
      }
      selectedChildIndex = position;
      selectItem(position, glChild, identities.get(selectedParentIndex).childs);
    });
    // Read here, before getRightMenus's skip view is wired; outside the lead flow the skip view is
    // hidden.
    isLeadFlow = extras.getBoolean("isLead");
    if (!isLeadFlow) {
      findViewById(R.id.tv_skip).setVisibility(View.GONE);
    } else {
      findViewById(R.id.tv_skip).setOnClickListener(view -> {
        ActivityNavigator.startActivity(RoleCheckActivity.this,
            IndustryActivity.class, extras);
      });
      // Hides the back button to match onBackPressed, which ignores back in this state.
      if (swipeBackHelper.isLoggedIn()) {
        swipeBackHelper.hideBackButton();
      }
    }
  }

  private class IdentityAdapter extends GridLayout.GridAdapter<UserIdentityEntity> {

    public IdentityAdapter(List<UserIdentityEntity> items, Context context) {
      super(items, context);
    }

    @Override
    public View createView(int i) {
      // New cells always start with the default icon; checked icons come later through bindIcon.
      View rootView = RoleCheckActivity.this.inflater.inflate(R.layout.item_industry, null);
      TextView tv = rootView.findViewById(R.id.tv);
      ImageView iv = rootView.findViewById(R.id.iv);
      tv.setText((items.get(i)).name);
      RequestBuilder<Bitmap> handle = ImageLoader.bitmapRequest(context);
      handle.load((items.get(i)).iconAmDefault);
      handle.into(iv);
      return rootView;
    }
  }

}
