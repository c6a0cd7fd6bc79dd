/*
 * Connects the merchant fragment's list, search box, empty layout and search button to its fields
 * and onClickSearch when constructed, and unbind undoes all of it. The constructor needs a source
 * view that already holds these ids, and unbind may run just once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentExhibitionSquareMerchant_ViewBinding implements Unbinder
{
   private FragmentExhibitionSquareMerchant target;

   /**
    * Kept so unbind can detach its click listener.
    */
   private View viewIbSearch;

   public FragmentExhibitionSquareMerchant_ViewBinding(final FragmentExhibitionSquareMerchant target, View source)
   {
      this.target = target;

      View view;
      // Each findRequired call throws if source lacks the id or the view has the wrong type, and
      // names the field in the message.
      target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv,
            "field 'pullRefreshView'", PullRefreshRecyclerView.class);
      target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'",
            EditText.class);
      target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'",
            LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClickSearch'");
      viewIbSearch = view;
      // The debouncing listener drops extra clicks that come in quick succession, so one tap runs
      // one search.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
         @Override
         public void doClick(View clickedView)
         {
            target.onClickSearch(clickedView);
         }
      });
   }

   @Override
   public void unbind()
   {
      FragmentExhibitionSquareMerchant target = this.target;
      // A second unbind throws, since the first one set target to null.
      if(target == null) {throw new IllegalStateException("Bindings already cleared.");}
      this.target = null;

      target.pullRefreshView = null;
      target.etKey = null;
      target.llEmpty = null;

      viewIbSearch.setOnClickListener(null);
      viewIbSearch = null;
   }
}
