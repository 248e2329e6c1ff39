/*
 * Titles come from each activity's manifest label through PackageManager. classNames stays in a
 * field so that onItemClick can map a row position straight back to its class name. The launch
 * goes through ActivityLauncher, which may show an interstitial first.
 */
package com.mivorio.dev795507.app1073844;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The start: lists the entry screens of R.array.activity_000_classes by title and opens the one tapped. */
public class LauncherActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private String[] classNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classNames = getResources().getStringArray(R.array.activity_000_classes);
        CharSequence[] titles = new CharSequence[classNames.length];
        PackageManager packageManager = getPackageManager();
        for (int i = 0; i < classNames.length; i++) {
            try {
                titles[i] = packageManager.getActivityInfo(new ComponentName(this, classNames[i]), 0)
                        .loadLabel(packageManager);
            } catch (PackageManager.NameNotFoundException e) {
                // A name that the manifest does not declare still gets a row, shown by its raw
                // class name.
                titles[i] = classNames[i];
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes classNames directly because the adapter's rows are built in the
        // same order.
        ActivityLauncher.start(this, new Intent().setClassName(this, classNames[position]));
    }
}
