/*
 * Shows a bottom-sheet dialog with two linked wheels. The province wheel lists the nameCn of each
 * top-level entry in cityList, and the city wheel lists the items of the province that is shown.
 * The constructor inflates the layout, binds the pickers and preselects the given province and
 * city. After that, each province scroll refills the city wheel in onValueChanged. On confirm, the
 * listener receives the dialog and reads the pair through getSelectedCities, which maps the shown
 * names back to entries by nameCn.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.CityEntity;
import com.galvinia.mobile.ui.view.NumberPickerView;

import java.util.List;

public class DialogCity extends Dialog implements NumberPickerView.OnValueChangedListener {

  @BindView(R.id.np_province)
  NumberPickerView npProvince;
  @BindView(R.id.np_city)
  NumberPickerView npCity;

  OnCitySelectListener listener;
  List<CityEntity> cityList;
  /**
   * Holds the city passed to the constructor, so that a later province change can land on it when
   * the new province contains it, and on the first city otherwise.
   */
  CityEntity initialCity;

  public DialogCity(Context context, List<CityEntity> cityList, String title, CityEntity province, CityEntity city, OnCitySelectListener listener) {
    super(context, R.style.bottom_dialog);

    this.cityList = cityList;
    this.listener = listener;
    this.initialCity = city;

    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    View view = LayoutInflater.from(context).inflate(R.layout.dialog_resume_select_city, null);
    setContentView(view);

    // Binding has to come before the picker calls below, because npProvince and npCity stay null
    // until ButterKnife fills them from the content view set just above.
    ButterKnife.bind(this, this);
    setCancelable(true);
    setCanceledOnTouchOutside(true);

    String[] provinces = getProvinceNames();
    // The province index comes from cityList.indexOf, so the passed province must equal one of the
    // list's entries. Without a province, the wheel shows its default row and the first entry of
    // cityList is used to build the city list below.
    if (ListUtils.isNotEmpty(province)) {
      npProvince.setDisplayedValuesAndIndex(provinces, cityList.indexOf(province), true);
    } else {
      province = cityList.get(0);
      npProvince.setDisplayedValues(provinces, true);
    }

    String[] cities = getCityNames(province);
    if (ListUtils.isNotEmpty(city)) {
      // The city index is looked up the same way, within the items of the chosen province.
      npCity.setDisplayedValuesAndIndex(cities, province.items.indexOf(city), true);
    } else {
      city = ListUtils.isNotEmpty(province.items) ? province.items.get(0) : null;
      npCity.setDisplayedValues(cities, true);
    }

    // Only the province wheel gets a listener, which matches the guard at the top of
    // onValueChanged.
    npProvince.setOnValueChangedListener(this);

  }

  /**
   * Searches parent's items in order for an exact nameCn match and returns the first hit, or null
   * when no name matches.
   */
  public CityEntity findItemByName(CityEntity parent, String name) {
    for (CityEntity item : parent.items) {
      if (item.nameCn.equals(name)) return item;
    }
    return null;
  }

  /**
   * Does the same search over the top-level entries of cityList.
   */
  public CityEntity findProvinceByName(String name) {
    for (CityEntity item : cityList) {
      if (item.nameCn.equals(name)) return item;
    }
    return null;
  }

  /**
   * Finds the newly shown province by name and replaces the city wheel's values. The city index is
   * initialCity's position in the new province, for example 2 when it is the third item there. A
   * miss gives -1 and an empty province keeps 0, and both end up on the first row.
   */
  @Override
  public void onValueChanged(NumberPickerView numberPickerView, int oldVal, int newVal) {
    if (numberPickerView != npProvince) return;

    String provinceName = npProvince.getContentByCurrValue();
    CityEntity province = findProvinceByName(provinceName);
    String[] cities = getCityNames(province);
    int index = 0;
    if (ListUtils.isNotEmpty(province.items)) {
      index = province.items.indexOf(initialCity);
    }
    npCity.setDisplayedValuesAndIndex(cities, index >= 0 ? index : 0, true);
  }

  /**
   * Maps the current wheel texts back to entries: first the province by name in cityList, then the
   * city by name within that province. Element 0 is the province and element 1 is the city. The
   * city is null when the province has no items, because the wheel then shows a single empty
   * string.
   */
  public CityEntity[] getSelectedCities() {
    CityEntity province = findProvinceByName(npProvince.getContentByCurrValue());
    CityEntity city = findItemByName(province, npCity.getContentByCurrValue());

    return new CityEntity[]{province, city};
  }

  /**
   * Returns one empty string instead of an empty array when the entry has no items, so the city
   * wheel always has a row to show.
   */
  String[] getCityNames(CityEntity item) {
    if (!ListUtils.isNotEmpty(item.items)) return new String[]{""};

    String[] names = new String[item.items.size()];
    for (int i = 0; i < item.items.size(); i++) {
      names[i] = item.items.get(i).nameCn;
    }
    return names;
  }

  /**
   * Keeps cityList order, so row i of the province wheel corresponds to cityList.get(i).
   */
  String[] getProvinceNames() {
    String[] names = new String[cityList.size()];
    for (int i = 0; i < cityList.size(); i++) {
      names[i] = cityList.get(i).nameCn;
    }
    return names;
  }

  /**
   * Both the cancel button and the outer area close the dialog without telling the listener.
   */
  @OnClick({R.id.tv_cancel, R.id.v_outer})
  public void onClickCancel(View view) {
    dismiss();
  }

  /**
   * The listener runs before dismiss, while the wheels still hold the choice it reads.
   */
  @OnClick(R.id.tv_positive)
  public void onClickPositive(View view) {
    if (listener != null) {
      listener.onCitySelected(this);
    }
    dismiss();
  }

  /**
   * Stretches the window to the full display size and pins it to the bottom. This runs when the
   * dialog is created on show, after the constructor has already set the content.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = getContext().getResources().getDisplayMetrics().widthPixels;
    params.height = getContext().getResources().getDisplayMetrics().heightPixels;
    params.gravity = Gravity.BOTTOM;
    getWindow().setAttributes(params);
  }

  /**
   * Callback for the confirm button. It receives the dialog so that it can call getSelectedCities.
   */
  public interface OnCitySelectListener {
    public void onCitySelected(DialogCity dialog);
  }
}
