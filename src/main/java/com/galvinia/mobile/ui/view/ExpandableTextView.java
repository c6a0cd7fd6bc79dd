package com.galvinia.mobile.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.StyleableIds;
import com.galvinia.mobile.comm.utils.DensityUtils;

/**
 * A TextView that expands and collapses.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
  /**
   * Height of every laid-out line plus compound padding. It reads getLayout(), so it is only valid
   * after the TextView has been measured; onMeasure calls it right after super.onMeasure.
   */
  private static int getTextHeight(TextView textView) {
    return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
  }

  /**
   * The interface Expand state change listener.
   */
  public interface OnExpandStateChangeListener {
    /**
     * On expand state changed.
     *
     * @param textView   the text view
     * @param isExpanded the is expanded
     */
    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }

  /**
   * The Content text.
   */
  protected AlignTextView contentText;
  /**
   * The Expand container.
   */
  protected LinearLayout expandContainer;
  /**
   * The Expand label view.
   */
  protected TextView expandLabelView;
  /**
   * The Left indicator.
   */
  protected ImageView leftIndicator;
  /**
   * The Right indicator.
   */
  protected ImageView rightIndicator;

  /**
   * The Up icon.
   */
  private Drawable upIcon;

  /**
   * The Down icon.
   */
  private Drawable downIcon;

  /**
   * The text color
   */
  private int textColor;

  /**
   * The text size
   */
  private float textSize;

  /**
   * the label color
   */
  private int labelColor;

  /**
   * the label size
   */
  private float labelSize;

  /**
   * label expand
   */
  private String expandLabel;

  /**
   * label collapse
   */
  private String collapseLabel;

  /**
   * align gravity
   */
  private int gravity;

  /**
   * indicator position
   */
  private int indicatorPosition;

  /**
   * can expand text clickable
   */
  private boolean expandOnTextClick;

  /**
   * show indicator
   */
  private boolean showIndicator;

  /**
   * The Anim duration.
   */
  private int animDuration;
  /**
   * The Is animating.
   */
  private boolean isAnimating;
  /**
   * The Is collapsed.
   */
  private boolean isCollapsed = true;
  /**
   * The Expand state listener.
   */
  private OnExpandStateChangeListener expandStateListener;
  /**
   * The Expand states.
   */
  private SparseBooleanArray expandStates;
  /**
   * The Position.
   */
  private int position;
  /**
   * The Default Visible lines.
   */
  private int collapsedLines;
  /**
   * Height of this view when collapsed.
   */
  private int collapsedHeight;
  /**
   * The Full height.
   */
  private int fullHeight;
  /**
   * The Extra height.
   */
  private int extraHeight;
  /**
   * The Needs measure.
   */
  private boolean needsMeasure;

  /**
   * Instantiates a new Expandable text view.
   *
   * @param context the context
   */
  public ExpandableTextView(final Context context) {
    this(context, null);
  }

  /**
   * Instantiates a new Expandable text view.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public ExpandableTextView(final Context context, final AttributeSet attrs) {
    // Only attributes are read here. Child views exist after onFinishInflate, so setText and
    // onClick need an inflated instance.
    super(context, attrs);
    initAttributes(attrs);
  }

  public ExpandableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs);
  }

  /**
   * Init views.
   */
  private void initViews() {
    final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.item_expand_collapse, this);
    contentText = (AlignTextView) findViewById(R.id.expandable_text);
    // Taps on the text toggle only when the attribute enables it; the label container always
    // toggles.
    if (expandOnTextClick) {
      contentText.setOnClickListener(this);
    }

    expandContainer = (LinearLayout) findViewById(R.id.ll_expand);
    expandLabelView = (TextView) findViewById(R.id.tv_expand);
    leftIndicator = (ImageView) findViewById(R.id.iv_expand_left);
    rightIndicator = (ImageView) findViewById(R.id.iv_expand_right);

    // Must run after the indicator and label views are looked up, since it writes to them.
    updateIndicator();

    expandContainer.setOnClickListener(this);

    // text ui
    contentText.setTextColor(textColor);
    // The sizes are already in pixels from getDimension, so they go straight to the Paint.
    contentText.getPaint().setTextSize(textSize);
    expandLabelView.setTextColor(labelColor);
    expandLabelView.getPaint().setTextSize(labelSize);
    LinearLayout.LayoutParams labelLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    labelLp.gravity = gravity;
    expandLabelView.setLayoutParams(labelLp);
  }

  /**
   * Init attributes.
   *
   * @param attrs the attrs
   */
  @SuppressWarnings("ResourceType")
  private void initAttributes(final AttributeSet attrs) {
    // In the layout editor only a placeholder TextView is added and no attributes are read.
    if (isInEditMode()) {
      final TextView textView = new TextView(getContext());
      textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      addView(textView);
      return;
    }

    // Collapsed flag per list position, written on every toggle.
    expandStates = new SparseBooleanArray();
    // indices below are positions within the ExpandableTextView styleable
    final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.ExpandableTextView);
    // Defaults are 5 collapsed lines and a 350 ms animation.
    collapsedLines = typedArray.getInt(11, 5);
    animDuration = typedArray.getInt(1, 350);
    upIcon = typedArray.getDrawable(9);
    downIcon = typedArray.getDrawable(2);
    collapseLabel = typedArray.getString(12);
    expandLabel = typedArray.getString(13);
    if (null == upIcon) {
      upIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_expand_up);
    }
    if (null == downIcon) {
      downIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_expand_down);
    }
    if (TextUtils.isEmpty(collapseLabel)) {
      collapseLabel = "收起";
    }
    if (TextUtils.isEmpty(expandLabel)) {
      expandLabel = "展开";
    }
    textColor = typedArray.getColor(6, ContextCompat.getColor(getContext(), R.color.blackColor));
    textSize = typedArray.getDimension(7, DensityUtils.sp2px(getContext(), 14));
    labelColor = typedArray.getColor(4, ContextCompat.getColor(getContext(), R.color.blackColor));
    labelSize = typedArray.getDimension(5, DensityUtils.sp2px(getContext(), 14));
    gravity = typedArray.getInt(3, Gravity.LEFT);
    // 5 equals Gravity.RIGHT. Any value other than Gravity.LEFT puts the indicator on the right.
    indicatorPosition = typedArray.getInt(8, 5);
    expandOnTextClick = typedArray.getBoolean(0, false);
    showIndicator = typedArray.getBoolean(10, true);
    // Every attribute must be read before this; the array cannot be used after recycle.
    typedArray.recycle();

    setOrientation(VERTICAL);
    // Stays hidden until setText receives non-empty text.
    setVisibility(GONE);
  }

  private void updateIndicator() {
    // With showIndicator false neither branch runs, and both icons keep their inflated visibility.
    if (Gravity.LEFT == indicatorPosition && showIndicator) {
      leftIndicator.setImageDrawable(isCollapsed ? downIcon : upIcon);
      leftIndicator.setVisibility(VISIBLE);
      rightIndicator.setVisibility(GONE);
    } else if (showIndicator) {
      rightIndicator.setImageDrawable(isCollapsed ? downIcon : upIcon);
      rightIndicator.setVisibility(VISIBLE);
      leftIndicator.setVisibility(GONE);
    }
    expandLabelView.setText(isCollapsed ? expandLabel : collapseLabel);
  }

  /**
   * Gets text.
   *
   * @return The {@link TextView#getText()} for the contentText view
   * @see TextView#getText()
   */
  public CharSequence getText() {
    // Returns an empty string instead of failing before the children are inflated.
    if (contentText == null) {
      return "";
    }
    return contentText.getText();
  }

  @Override
  public void onClick(final View view) {
    // The container is visible only when the text exceeds collapsedLines, so short text never
    // toggles.
    if (expandContainer.getVisibility() != VISIBLE) {
      return;
    }
    isCollapsed = !isCollapsed;
    updateIndicator();
    if (expandStates != null) {
      // Stores the collapsed flag, so true means collapsed.
      expandStates.put(position, isCollapsed);
    }

    // While this is true, onInterceptTouchEvent swallows touches meant for the children.
    isAnimating = true;
    ValueAnimator valueAnimator = new ValueAnimator();
    if (isCollapsed) {
      valueAnimator = ValueAnimator.ofInt(getHeight(), collapsedHeight);
    } else {
      // Saves the collapsed height as the target for the next collapse. The expanded target adds
      // the hidden text height: a height of 200, text 150 and fullHeight 400 give 450.
      collapsedHeight = getHeight();
      valueAnimator = ValueAnimator.ofInt(getHeight(), (getHeight() + fullHeight) - contentText.getHeight());
    }

    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator animation) {
        final int value = (Integer) animation.getAnimatedValue();
        // The text may grow only up to the container height minus the space below it, so text and
        // container grow together.
        contentText.setMaxHeight(value - extraHeight);
        // Writes an explicit pixel height into the layout params, overriding the XML height from
        // now on.
        getLayoutParams().height = value;
        requestLayout();
      }
    });
    valueAnimator.addListener(new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationEnd(final Animator animation) {
        // Cleared only at the end; the listener is told the new expanded state.
        isAnimating = false;
        if (expandStateListener != null) {
          expandStateListener.onExpandStateChanged(contentText, !isCollapsed);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }
    });
    valueAnimator.setDuration(animDuration);
    valueAnimator.start();
  }

  /* (non-Javadoc)
   * @see android.view.View#onFinishInflate()
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initViews();
  }

  @Override
  public boolean onInterceptTouchEvent(final MotionEvent event) {
    // Intercepts every touch while animating so the children cannot start a second toggle mid-run.
    return isAnimating;
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // If no change, measure and return
    if (!needsMeasure || getVisibility() == GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Setup with optimistic case
    // i.e. Everything fits.  No button needed
    needsMeasure = false;
    expandContainer.setVisibility(GONE);
    // Lifts the line cap so getLineCount reports the whole text.
    contentText.setMaxLines(Integer.MAX_VALUE);

    // Measure
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // If the text fits, the toggle container stays hidden.
    if (contentText.getLineCount() <= collapsedLines) {
      return;
    }

    // Doesn't fit in collapsed mode.  Collapse text view as needed.  Show
    // button.
    fullHeight = getTextHeight(contentText);
    if (isCollapsed) {
      // In the expanded state the text stays uncapped.
      contentText.setMaxLines(collapsedLines);
    }
    expandContainer.setVisibility(VISIBLE);

    // Re-measure with new setup
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (isCollapsed) {
      // Gets the margin between the TextView's bottom and the ViewGroup's bottom
      contentText.post(new Runnable() {
        @Override
        public void run() {
          extraHeight = getHeight() - contentText.getHeight();
        }
      });
      // Saves the collapsed height of this ViewGroup
      collapsedHeight = getMeasuredHeight();
    }
  }

  /**
   * Sets on expand state change listener.
   *
   * @param onExpandStateChangeListener the on expand state change listener
   */
  public void setOnExpandStateChangeListener(final OnExpandStateChangeListener onExpandStateChangeListener) {
    this.expandStateListener = onExpandStateChangeListener;
  }

  @Override
  public void setOrientation(final int orientation) {
    // Children are stacked vertically, and the height math assumes it.
    if (HORIZONTAL == orientation) {
      throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
    }
    super.setOrientation(orientation);
  }

  /**
   * Sets text.
   *
   * @param text the text
   */
  public void setText(final CharSequence text) {
    // Forces the next onMeasure to recount lines. Null or empty text hides the whole view.
    needsMeasure = true;
    contentText.setText(text);
    setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    requestLayout();
  }
}
