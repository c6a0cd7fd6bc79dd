/*
 * Builds a note-adding screen where the user rates five categories from one to five stars, picks
 * or adds tags, attaches images, picks or types a company, and saves. Preset tags load from the
 * exhibition API into tagList, which the flow layout's adapter renders; selection is tracked by
 * name in selectedTags, and the add-label dialog appends to both lists. Type, visibility and
 * company choices come back from launched selector screens through onActivityResult, all under
 * request code 200 and told apart by result code. On save, submitNote validates the input and
 * compresses and uploads any images first. postNote then builds the request from the shared fields
 * and, on success, broadcasts and finishes.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import app.gallery.util.ImageUtils;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.response.UploadImgResponse;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.KeyboardUtils;
import com.galvinia.mobile.comm.utils.ToastUtils;
import com.galvinia.mobile.comm.utils.ImageUploader;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.UploadImageLayout;
import com.galvinia.mobile.comm.widget.dialog.LoadingDialog;
import com.galvinia.mobile.entity.exhibition.AddNotesInfo;
import com.galvinia.mobile.entity.exhibition.NoteTagsPresetEntity;
import com.galvinia.mobile.entity.exhibition.NotesTypeEntity;
import com.galvinia.mobile.entity.exhibition.Ratings;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.DalvoRoBroadcastManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityExhibitionNoteAdd extends BaseActivity {
    /**
     * Each of the five rating categories has five star images and a label text, and the click
     * handler repaints a whole row at once.
     */
    @BindView(R.id.brand_star1)
    ImageView brandStar1;
    @BindView(R.id.brand_star2)
    ImageView brandStar2;
    @BindView(R.id.brand_star3)
    ImageView brandStar3;
    @BindView(R.id.brand_star4)
    ImageView brandStar4;
    @BindView(R.id.brand_star5)
    ImageView brandStar5;
    @BindView(R.id.brand_text)
    TextView brandText;
    @BindView(R.id.craft_star1)
    ImageView craftStar1;
    @BindView(R.id.craft_star2)
    ImageView craftStar2;
    @BindView(R.id.craft_star3)
    ImageView craftStar3;
    @BindView(R.id.craft_star4)
    ImageView craftStar4;
    @BindView(R.id.craft_star5)
    ImageView craftStar5;
    @BindView(R.id.craft_text)
    TextView craftText;
    @BindView(R.id.design_star1)
    ImageView designStar1;
    @BindView(R.id.design_star2)
    ImageView designStar2;
    @BindView(R.id.design_star3)
    ImageView designStar3;
    @BindView(R.id.design_star4)
    ImageView designStar4;
    @BindView(R.id.design_star5)
    ImageView designStar5;
    @BindView(R.id.design_text)
    TextView designText;
    @BindView(R.id.quality_star1)
    ImageView qualityStar1;
    @BindView(R.id.quality_star2)
    ImageView qualityStar2;
    @BindView(R.id.quality_star3)
    ImageView qualityStar3;
    @BindView(R.id.quality_star4)
    ImageView qualityStar4;
    @BindView(R.id.quality_star5)
    ImageView qualityStar5;
    @BindView(R.id.quality_text)
    TextView qulityText;
    @BindView(R.id.serve_star1)
    ImageView serveStar1;
    @BindView(R.id.serve_star2)
    ImageView serveStar2;
    @BindView(R.id.serve_star3)
    ImageView serveStar3;
    @BindView(R.id.serve_star4)
    ImageView serveStar4;
    @BindView(R.id.serve_star5)
    ImageView serveStar5;
    @BindView(R.id.serve_text)
    TextView serveText;

    /**
     * The company is either picked from a list (add_company_select inside rl_company) or typed
     * into add_write_company; updateCompanyVisibility shows one and hides the other.
     */
    @BindView(R.id.add_company)
    TextView addCompany;
    @BindView(R.id.add_company_select)
    TextView addCompanySelect;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.add_write_company)
    EditText addWriteCompany;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.add_note_et)
    EditText addNoteEt;

    @BindView(R.id.notes_type)
    TextView notesType; //筆记类型
    @BindView(R.id.note_status)
    TextView notesStatus;//筆记状态
    @BindView(R.id.gridLayout)
    UploadImageLayout gridLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;


    /**
     * Note type code. "1" is the default, and it is the only type for which submitNote requires a
     * picked company rather than a typed name.
     */
    private String typeCode = "1";
    /**
     * Visibility code sent with the note; "2" is the default, and postNote picks its broadcast
     * from this value.
     */
    private String statusCode = "2";
    /**
     * Flag returned with the type selection that drives updateCompanyVisibility; "1" shows the
     * picker row.
     */
    private String selectFlag = "1";
    /**
     * Id of the picked company, empty until one is chosen or passed in through the companyId
     * extra; submitNote treats empty as not chosen for type "1".
     */
    private String brandId = "";

    private String brandName = "";

    /**
     * Shown for the whole save sequence and dismissed by postNote's observer or on compression
     * failure.
     */
    LoadingDialog loadingDialog;

    protected DalvoRoBroadcastManager broadcastManager;

    /**
     * Star count per category, 0 until a star is tapped. postNote sends these as strings, so an
     * untouched category goes out as "0".
     */
    private int qualityRating = 0;
    private int craftRating = 0;
    private int designRating = 0;
    private int brandRating = 0;
    private int serveRating = 0;
    /**
     * Backs the tag adapter, which holds this same list, so appending here and calling
     * notifyDataChanged is enough to show a new tag. Holds the preset names followed by any
     * user-added ones.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Names of the selected tags, sent as the note's tags. Membership is by name, not by position.
     */
    private List<String> selectedTags = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Created on first use and kept, so the same dialog is reused for every added label.
     */
    MyDialog labelDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_note_add;
    }

    @Override
    public int getTitleResId() {
        return R.string.add_note;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void loadData() {
        // The empty view's reload is wired to loadNoteTags, so a failed tag load can be retried
        // from the error view.
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(this::loadNoteTags);
        loadNoteTags();
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        loadingDialog = new LoadingDialog(this);
        asBaseActivity();
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        // Each chip's style depends on whether its name is in selectedTags: orange background with
        // black text when selected, gray with dark grey text otherwise.
        tagFlowLayout.setAdapter(tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) inflater.inflate(R.layout.item_bid_label_add, null, false);
                view.setText(s);
                if (selectedTags.contains(s)) {
                    view.setBackgroundResource(R.drawable.bg_label_bid_orange);
                    view.setTextColor(ContextCompat.getColor(asBaseActivity(), R.color.blackColor));
                } else {
                    view.setBackgroundResource(R.drawable.bg_label_bid_gray);
                    view.setTextColor(ContextCompat.getColor(asBaseActivity(), R.color.darkGreyColor));
                }
                return view;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles the tapped tag's name in selectedTags, then redraws all chips; returning
                // true marks the click as consumed.
                String name = tagList.get(position);
                if (selectedTags.contains(name)) {
                    selectedTags.remove(name);
                } else {
                    selectedTags.add(name);
                }
                tagAdapter.notifyDataChanged();
                return true;
            }
        });
        gridLayout.setPlaceHolderImage(R.mipmap.ic_add_image);

        // A caller can preselect the company by passing companyId and companyName. Only
        // companyId's presence is checked, so a missing name leaves brandName null.
        if (getIntent().getStringExtra("companyId") != null) {
            brandId = getIntent().getStringExtra("companyId");
            brandName = getIntent().getStringExtra("companyName");
            addCompanySelect.setText(brandName);
            LogUtils.log("companyId:" + brandId);
        }
        // Any touch that starts on the scroll view hides the keyboard; returning false lets the
        // scroll view still handle the touch and scroll.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(this, scrollView);
            }
            return false;
        });
    }

    /**
     * Handles the add-label row, the save button and all twenty-five stars. Each star case passes
     * the five drawables for its row, a label and a count. Tapping brand_star3, for example,
     * lights stars one to three, leaves four and five plain, shows "还行" and sets brandRating to 3.
     * Tapping a lower star after a higher one replaces the rating outright.
     */
    @OnClick({R.id.rl_add_label, R.id.add_note_save, R.id.quality_star1, R.id.quality_star2, R.id.quality_star3,
            R.id.quality_star4, R.id.quality_star5, R.id.craft_star1, R.id.craft_star2, R.id.craft_star3, R.id.craft_star4,
            R.id.craft_star5, R.id.design_star1, R.id.design_star2, R.id.design_star3, R.id.design_star4, R.id.design_star5,
            R.id.brand_star1, R.id.brand_star2, R.id.brand_star3, R.id.brand_star4, R.id.brand_star5, R.id.serve_star1,
            R.id.serve_star2, R.id.serve_star3, R.id.serve_star4, R.id.serve_star5})
    public void onClickAddLabel(View view) {
        switch (view.getId()) {
            case R.id.rl_add_label:
                if (labelDialog == null) {
                    // The listener reads the dialog's field directly rather than using the view it
                    // is given. It runs before MyDialog.onClick clears the field, so the typed
                    // text is still present. A new label is appended and selected at once, and
                    // names are not checked for duplicates.
                    labelDialog = new MyDialog(this, input -> {
                        String s = labelDialog.etInput.getText().toString();
                        if (ListUtils.isNotEmpty(s)) {
                            tagList.add(s);
                            selectedTags.add(s);
                            tagAdapter.notifyDataChanged();
                        }
                    });
                }
                // Skips show when the dialog is already up.
                if (!labelDialog.isShowing()) {
                    labelDialog.show();
                }
                break;
            case R.id.brand_star1:
                updateBrandStars(R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "很差", 1);
                break;
            case R.id.brand_star2:
                updateBrandStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "一般", 2);
                break;
            case R.id.brand_star3:
                updateBrandStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, "还行", 3);
                break;
            case R.id.brand_star4:
                updateBrandStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, "满意", 4);
                break;
            case R.id.brand_star5:
                updateBrandStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, "很棒", 5);
                break;
            case R.id.craft_star1:
                updateCraftStars(R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "很差", 1);
                break;
            case R.id.craft_star2:
                updateCraftStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "一般", 2);
                break;
            case R.id.craft_star3:
                updateCraftStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, "还行", 3);
                break;
            case R.id.craft_star4:
                updateCraftStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, "满意", 4);
                break;
            case R.id.craft_star5:
                updateCraftStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, "很赞", 5);
                break;
            case R.id.design_star1:
                updateDesignStars(R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "很差", 1);
                break;
            case R.id.design_star2:
                updateDesignStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "一般", 2);
                break;
            case R.id.design_star3:
                updateDesignStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, "还行", 3);
                break;
            case R.id.design_star4:
                updateDesignStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, "满意", 4);
                break;
            case R.id.design_star5:
                updateDesignStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, "很棒", 5);
                break;
            case R.id.quality_star1:
                updateQualityStars(R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "很差", 1);
                break;
            case R.id.quality_star2:
                updateQualityStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "一般", 2);
                break;
            case R.id.quality_star3:
                updateQualityStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, "还行", 3);
                break;
            case R.id.quality_star4:
                updateQualityStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, "满意", 4);
                break;
            case R.id.quality_star5:
                updateQualityStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, "很赞", 5);
                break;
            case R.id.serve_star1:
                updateServeStars(R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "很差", 1);
                break;
            case R.id.serve_star2:
                updateServeStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, R.mipmap.ic_star, "一般", 2);
                break;
            case R.id.serve_star3:
                updateServeStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, R.mipmap.ic_star, "还行", 3);
                break;
            case R.id.serve_star4:
                updateServeStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star, "满意", 4);
                break;
            case R.id.serve_star5:
                updateServeStars(R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, R.mipmap.ic_star_selected, "很棒", 5);
                break;
            case R.id.add_note_save:
                submitNote();
                break;
        }
    }

    /**
     * 选择公司/品牌
     */
    @OnClick({R.id.rl_company, R.id.add_company, R.id.add_company_select})
    public void onClickBrand(View view) {
        // Forwards this screen's exhibitionId extra to the company picker, whose result comes back
        // to onActivityResult under request code 200.
        Bundle bundle = new Bundle();
        bundle.putString("exhibitionId", getIntent().getStringExtra("exhibitionId"));
        ActivityNavigator.startActivityForResult(this, ActivityAddNoteSelect.class, bundle, 200);
    }

    /**
     * 选择笔记可见范围
     */
    public void onClickVisitor(View view) {

        // Opens the shared selector in mode 2, passing the current visibility code as typeId.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("typeId", statusCode);
        ActivityNavigator.startActivityForResult(this, ActivityExhibitionNoteSelector.class, bundle, 200);
    }

    /**
     * 选择笔记类型
     */
    public void onClickType(View view) {
        // Opens the same selector in mode 1, passing the current type code as typeId.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("typeId", typeCode);
        ActivityNavigator.startActivityForResult(this, ActivityExhibitionNoteSelector.class, bundle, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is shared by the three selectors, so the result code tells them apart:
        // 101 carries a visibility entity, 102 a type entity with its select flag, and 103 a
        // company id and name. Other result codes are ignored.
        if (requestCode == 200) {
            switch (resultCode) {
                case 101:
                    // Assigns statusCode and refreshes the label in one step.
                    updateNotesStatusText(statusCode = ((NotesTypeEntity) data.getSerializableExtra("type")).code);
                    break;
                case 102:
                    NotesTypeEntity typeEntity = (NotesTypeEntity) data.getSerializableExtra("type");
                    typeCode = typeEntity.code;
                    selectFlag = typeEntity.select;
                    updateNotesTypeText(typeCode);
                    // A new type also switches between the company picker and the free-text field,
                    // according to the entity's select flag.
                    updateCompanyVisibility(selectFlag);
                    break;
                case 103:
                    brandId = data.getStringExtra("id");
                    brandName = data.getStringExtra("name");
                    addCompanySelect.setText(brandName);
                    break;
            }
        }
        // Results for request code 10 are handed to the image grid.
        if (resultCode == RESULT_OK && requestCode == 10) {
            gridLayout.setIntentData(data);
        }
    }

    /**
     * Repaints the quality row with the given drawables and label and stores the count. The other
     * four update methods do the same for their rows, and postNote reads the stored counts.
     */
    private void updateQualityStars(int s1, int s2, int s3, int s4, int s5, String rating, int star) {
        qualityStar1.setImageResource(s1);
        qualityStar2.setImageResource(s2);
        qualityStar3.setImageResource(s3);
        qualityStar4.setImageResource(s4);
        qualityStar5.setImageResource(s5);
        qulityText.setText(rating);
        qualityRating = star;
    }

    private void updateBrandStars(int s1, int s2, int s3, int s4, int s5, String rating, int star) {
        brandStar1.setImageResource(s1);
        brandStar2.setImageResource(s2);
        brandStar3.setImageResource(s3);
        brandStar4.setImageResource(s4);
        brandStar5.setImageResource(s5);
        brandText.setText(rating);
        brandRating = star;
    }

    private void updateCraftStars(int s1, int s2, int s3, int s4, int s5, String rating, int star) {
        craftStar1.setImageResource(s1);
        craftStar2.setImageResource(s2);
        craftStar3.setImageResource(s3);
        craftStar4.setImageResource(s4);
        craftStar5.setImageResource(s5);
        craftText.setText(rating);
        craftRating = star;
    }

    private void updateDesignStars(int s1, int s2, int s3, int s4, int s5, String rating, int star) {
        designStar1.setImageResource(s1);
        designStar2.setImageResource(s2);
        designStar3.setImageResource(s3);
        designStar4.setImageResource(s4);
        designStar5.setImageResource(s5);
        designText.setText(rating);
        designRating = star;
    }

    private void updateServeStars(int s1, int s2, int s3, int s4, int s5, String rating, int star) {
        serveStar1.setImageResource(s1);
        serveStar2.setImageResource(s2);
        serveStar3.setImageResource(s3);
        serveStar4.setImageResource(s4);
        serveStar5.setImageResource(s5);
        serveText.setText(rating);
        serveRating = star;
    }

    private void updateCompanyVisibility(String select) {
        // "1" shows the picker row and hides the typed-company field; any other value does the
        // reverse.
        if (select.equals("1")) {
            rlCompany.setVisibility(View.VISIBLE);
            addWriteCompany.setVisibility(View.GONE);
        } else {
            rlCompany.setVisibility(View.GONE);
            addWriteCompany.setVisibility(View.VISIBLE);
        }
    }

    private void updateNotesTypeText(String typeCode) {
        // Codes other than the three listed leave the current text unchanged.
        switch (typeCode) {
            case "1":
                notesType.setText("展会笔记");
                break;
            case "2":
                notesType.setText("工厂笔记");
                break;
            case "3":
                notesType.setText("看店笔记");
                break;
        }
    }

    private void updateNotesStatusText(String statusCode) {
        // Status codes other than "1" and "2" leave the current text unchanged.
        switch (statusCode) {
            case "1":
                notesStatus.setText("所有人可见");
                break;
            case "2":
                notesStatus.setText("仅自己可见");
                break;
        }
    }

    public void loadNoteTags() {
        // Fetches the preset tags through swipeBackHelper's request binding. It relies on
        // tagAdapter having been set in onViewBound before the response arrives.
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getNoteTagsPreset(), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<NoteTagsPresetEntity>() {
            @Override
            protected void showToast(String message) {
                super.showToast(message);
                // When the observer reports a message, the empty view switches to its error state,
                // so the reload listener set in loadData can retry.
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }

            @Override
            protected void onResponse(Response<NoteTagsPresetEntity> response) {
                super.onResponse(response);
                // Preset names are appended after any existing entries rather than replacing them;
                // the empty view is then removed to reveal the form.
                for (NoteTagsPresetEntity t : response.list) {
                    tagList.add(t.name);
                }
                tagAdapter.notifyDataChanged();
                swipeBackHelper.removeEmptyView();
            }
        });
    }

    /**
     * Bottom-styled dialog with a text field and a save button. It hands the field to the listener
     * on save and clears the field both on save and on any dismissal.
     */
    public static class MyDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

        @BindView(R.id.tv_save)
        TextView tvSave;
        @BindView(R.id.et_input)
        EditText etInput;
        View.OnClickListener clickListener;

        public MyDialog(Context context, View.OnClickListener clickListener) {
            super(context, R.style.bottom_dialog);
            this.clickListener = clickListener;
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //加载对话框布局
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exhibition_note_add_label, null);
            setContentView(view);
            // Binds the @BindView fields using the dialog as both target and view source. This
            // must come after setContentView so that the views exist.
            ButterKnife.bind(this, MyDialog.this);
            setCancelable(true);//可按返回键取消对话框
            setCanceledOnTouchOutside(true);//点击空白处取消对话框(点击空白处会触发取消显示,走onCancel)
            tvSave.setOnClickListener(this);
            setOnDismissListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener gets etInput as its view. Clearing the field only after this call keeps
            // the typed text readable inside the listener.
            if (clickListener != null) {
                clickListener.onClick(etInput);
            }
            etInput.setText("");
            dismiss();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            //重新设置Dialog宽度
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Width is the screen width minus 24dp. On a 1080-pixel-wide screen where 24dp
            // converts to 72px, the dialog is 1008px wide.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 24);
            getWindow().setAttributes(lp);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Clears on every dismissal, including back-press and outside-touch cancels, so
            // abandoned text is not shown the next time.
            etInput.setText("");
        }

        @Override
        public void show() {
            super.show();
            // Posted to the field's queue so the keyboard request runs after show() has returned.
            etInput.post(() -> KeyboardUtils.showKeyboard(getContext(), etInput));

        }
    }


    private void submitNote() {
        String msg = null;
        // Checks run in order and only the first failure is reported. Type "1" needs a picked
        // company, other types need a typed company name, and every note needs content. For
        // example, a type "2" note with an empty company field gets "请填写公司/品牌名称！" even when the
        // content is also empty.
        if (typeCode.equals("1") && TextUtils.isEmpty(brandId)) {
            msg = "请选择公司/品牌！";
        } else if (!typeCode.equals("1") && TextUtils.isEmpty(addWriteCompany.getText().toString())) {
            msg = "请填写公司/品牌名称！";
        } else if (TextUtils.isEmpty(addNoteEt.getText().toString())) {
            msg = "请填写笔记内容！";
        } else {
            // The loading dialog stays up through compression, upload and the post. It is
            // dismissed in postNote's observer, or when compression fails.
            loadingDialog.show();
            // With images, they are compressed and uploaded, and the upload listener carries the
            // flow on from there. Without images, postNote runs at once with null.
            if (ListUtils.isNotEmpty(gridLayout.getUploadImgs())) {
                // 先处理图片并上传，上传完成后再提交笔记
                ImageUtils
                        .compressImages(gridLayout.getUploadImgs(), this)
                        .subscribe(files -> ImageUploader.uploadBytes(files, ImageUploader.UploadType.EXHIBITION_NOTE, new NoteAddUploadListener(this)),
                                throwable -> loadingDialog.dismiss());
            } else {
                postNote(null);
            }
        }
        // msg is set only on validation failure, so a save that has started shows no toast here.
        if (msg != null) {
            ToastUtils.showToast(this, msg);
        }
    }

    void postNote(List<UploadImgResponse> uploadImgResponses) {
        // Null responses and an empty list both produce an empty id list.
        List<String> ids = new ArrayList<>();
        AddNotesInfo notesInfo = new AddNotesInfo();
        if (uploadImgResponses != null) {
            for (UploadImgResponse entity : uploadImgResponses)
                ids.add(entity.id);
        }

        // Constructor order is quality, craft, design, brand, serve. For example, tapping only
        // brand_star3 gives "0", "0", "0", "3", "0".
        Ratings ratings = new Ratings(qualityRating + "", craftRating + "", designRating + "", brandRating + "", serveRating + "");

        notesInfo.setType(typeCode);
        notesInfo.setStatus(statusCode);

        notesInfo.setExhibitionId("");
        // The picked company id and the typed company name are both sent, whatever the type.
        notesInfo.setExhibitionBrandId(brandId);
        notesInfo.setCompany(addWriteCompany.getText().toString());

        notesInfo.setContent(addNoteEt.getText().toString());
        notesInfo.setImageIds(ids);
        notesInfo.setTags(selectedTags);
        notesInfo.setRatings(ratings);

        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).addNote(notesInfo), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<String>() {

            @Override
            protected void showToast(String message) {
                // Dismisses the loading dialog whenever this observer shows a message, so it does
                // not stay up after an unsuccessful post.
                super.showToast(message);
                loadingDialog.dismiss();
            }

            @Override
            protected void onData(String data) {
                super.onData(data);
                loadingDialog.dismiss();
                // On success, visibility "2" broadcasts "101" and visibility "1" broadcasts "102";
                // result 101 is then set and the screen finishes.
                if (statusCode.equals("2")) {
                    broadcastManager.sendBroadcast("101");
                } else if (statusCode.equals("1")) {
                    broadcastManager.sendBroadcast("102");
                }
                setResult(101);
                finish();
            }
        });
    }

}
