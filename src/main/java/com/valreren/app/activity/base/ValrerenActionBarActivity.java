/*
 * Base screen that attaches one headless ApiTaskFragment under the tag "api", reachable by
 * subclasses through the public field.
 */
package com.valreren.app.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valreren.app.fragment.ApiTaskFragment;

public class ValrerenActionBarActivity extends FragmentActivity {

   public ApiTaskFragment apiTaskFragment = new ApiTaskFragment();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getSupportFragmentManager().beginTransaction().add(apiTaskFragment, "api").commit();
   }
}
