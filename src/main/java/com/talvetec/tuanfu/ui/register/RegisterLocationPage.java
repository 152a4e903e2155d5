/*
 * A two-wheel province and city picker that returns the chosen names to the calling activity.
 * initViews loads the provinces from the local area database through DBUtil, loads the cities of
 * the first province, and attaches one shared selection listener to both wheels. Picking a
 * province reloads the cities by that province's area ID and resets the city index to 0. The two
 * selected indexes also decide which row AreaAdapter highlights. Finish returns the names as
 * "selectProvince" and "selectCity" with RESULT_OK, while Cancel finishes without setting any
 * result.
 */
package com.talvetec.tuanfu.ui.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvetec.common.widget.wheel.TosAdapterView;
import com.talvetec.common.widget.wheel.TosGallery;
import com.talvetec.common.widget.wheel.WheelView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class RegisterLocationPage extends Activity implements View.OnClickListener {

    private WheelView provinceWheel;
    private WheelView cityWheel;

    private DBUtil areaDb;

    private List<AreaEntity> provinces;
    private List<AreaEntity> cities;

    private AreaAdapter provinceAdapter;
    private AreaAdapter cityAdapter;

    private FrameLayout provinceLayout;
    private FrameLayout cityLayout;

    /**
     * Indexes into provinces and cities. onClick reads them to build the result, and
     * AreaAdapter.getView reads them to colour the current row.
     */
    private int selectedProvince = 0;
    private int selectedCity = 0;
    private int savedIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_area_widget);

        initViews();
    }

    private void initViews() {
        provinceWheel = (WheelView)findViewById(R.id.wheelProvince);
        cityWheel = (WheelView)findViewById(R.id.wheelCity);

        areaDb = new DBUtil(this);

        // set adapters for wheels
        provinces = areaDb.getProvinces();

        if (provinces != null && provinces.size() > 0) {
            provinceAdapter = new AreaAdapter(this, provinces, false);
            provinceWheel.setAdapter(provinceAdapter);
        }

        // The initial city list belongs to the first province, which matches the default
        // selectedProvince of 0. The area ID is converted to a String for the query.
        cities = areaDb.getCitiesByParent("" + ((AreaEntity) provinceWheel.getAdapter().getItem(0)).getAreaId());
        if (cities != null && cities.size() > 0) {
            cityAdapter = new AreaAdapter(this, cities, true);
            cityWheel.setAdapter(cityAdapter);
        }

        // set listener for wheels
        provinceWheel.setOnItemSelectedListener(wheelListener);
        cityWheel.setOnItemSelectedListener(wheelListener);

        // register button click listeners
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnFinish).setOnClickListener(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        SystemUtils.recordSessionStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SystemUtils.checkSessionTimeout(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        case R.id.btnCancel:
            finish();
            break;

        case R.id.btnFinish:
            Intent data = new Intent();
            // The province name needs a non-empty provinces list. The city name falls back to ""
            // when cities is null or the index is past its end, so 3 cities with selectedCity 5
            // gives "".
            data.putExtra("selectProvince", provinces.get(selectedProvince).getName());
            data.putExtra("selectCity", (cities != null && selectedCity < cities.size())
                    ? cities.get(selectedCity).getName() : "");
            setResult(Activity.RESULT_OK, data);
            finish();
            break;

        }
    }

    private TosAdapterView.OnItemSelectedListener wheelListener = new TosAdapterView.OnItemSelectedListener() {

        @Override
        public void onNothingSelected(TosAdapterView<?> parent) {

        }

        @Override
        public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
            // The shared listener tells the wheels apart by view ID, and any wheel other than the
            // province wheel is treated as the city wheel.
            if (parent.getId() == R.id.wheelProvince) {
                selectedProvince = position;
                // Redraws the rows so the highlight colour moves to the new index.
                provinceAdapter.notifyDataSetChanged();

                // The city index is reset before the new list is loaded. For example, if city 4
                // was chosen and the next province has only 2 cities, the index becomes 0 and
                // stays in range.
                selectedCity = 0;
                cityWheel.setSelection(selectedCity);
                cities = areaDb.getCitiesByParent("" + provinces.get(position).getAreaId());
                // The city adapter is still null if the first province had no cities at startup,
                // so it is created here on first use.
                if (cityAdapter == null) {
                    cityAdapter = new AreaAdapter(RegisterLocationPage.this, cities, true);
                    cityWheel.setAdapter(cityAdapter);
                } else {
                    cityAdapter.setAreas(cities);
                }
            } else {
                selectedCity = position;
                cityAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * One adapter class serves both wheels. isCity decides whether selectedCity or
     * selectedProvince marks the highlighted row.
     */
    private class AreaAdapter extends BaseAdapter {
        private Context context;
        private List<AreaEntity> areas;
        private int itemHeight;
        private boolean isCity;

        public AreaAdapter(Context c, List<AreaEntity> areas, boolean city) {
            context = c;
            this.areas = areas;
            // Row height is 40 dp converted to pixels, so a density of 2.0 gives 80 px.
            itemHeight = (int)(40*SystemUtils.getDeviceDensity(context));
            isCity = city;
        }

        @Override
        public int getCount() {
            return areas != null ? areas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only newly created rows get layout params, text size and gravity. Recycled rows keep
            // those settings and only have their text and colour reset.
            TextView textView = null;
            if (convertView == null) {
                textView = new TextView(context);
                convertView = textView;
                convertView.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                textView.setTextSize(20);
                textView.setGravity(Gravity.CENTER);
            }

            if (textView == null) {
                textView = (TextView)convertView;
            }

            textView.setText(areas.get(position).getName());
            // The selected row of each wheel uses text_333333, and every other row uses
            // black_light.
            if (this.isCity && selectedCity == position) {
                textView.setTextColor(context.getResources().getColor(R.color.text_333333));
            } else if (!this.isCity && selectedProvince == position) {
                textView.setTextColor(context.getResources().getColor(R.color.text_333333));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.black_light));
            }

            return convertView;
        }

        /**
         * Swaps in the new province's cities and notifies the wheel so it redraws with them.
         */
        public void setAreas(List<AreaEntity> areas) {
            this.areas = areas;
            this.notifyDataSetChanged();
        }

    }
}
