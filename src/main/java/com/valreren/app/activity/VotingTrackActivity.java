/*
 * Reuses WebActivity unchanged, loading the URL extra into a full-screen web view.
 */
package com.valreren.app.activity;

import com.valreren.app.activity.base.WebActivity;

public class VotingTrackActivity extends WebActivity {
}
