/*
 * Connects FragmentExhibition's view pager, tab layout and the mine and search buttons to its
 * fields and click methods, and unbind undoes it. Both buttons use debounced listeners that call
 * back into the target, and unbind may run only once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;

public class FragmentExhibition_ViewBinding implements Unbinder
{
   private FragmentExhibition target;

   /**
    * Both button views are kept so unbind can detach their listeners.
    */
   private View viewIbMine;
   private View viewIbSearch;

   public FragmentExhibition_ViewBinding(final FragmentExhibition target, View source)
   {
      this.target = target;

      View view;
      // A missing id or wrong view type makes the lookup throw, and the message names the field.
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_exhibition,
            "field 'viewPager'", HackyViewPager.class);
      target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'",
            TabLayout.class);
      view = Utils.findRequiredView(source, R.id.ib_mine, "method 'onClickMine'");
      viewIbMine = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
         @Override
         public void doClick(View clickedView)
         {
            target.onClickMine(clickedView);
         }
      });
      // view is reused for the second button, which is why the first one was saved to viewIbMine
      // before this line.
      view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClickSearch'");
      viewIbSearch = view;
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
      FragmentExhibition target = this.target;
      // A second call throws, because the first one cleared target.
      if(target == null) {throw new IllegalStateException("Bindings already cleared.");}
      this.target = null;

      target.viewPager = null;
      target.tabLayout = null;

      // Removing the listeners stops the button views from keeping the fragment reachable after
      // unbind.
      viewIbMine.setOnClickListener(null);
      viewIbMine = null;
      viewIbSearch.setOnClickListener(null);
      viewIbSearch = null;
   }
}
