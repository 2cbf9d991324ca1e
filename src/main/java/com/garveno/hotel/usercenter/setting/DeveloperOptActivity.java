/*
 * Lets a developer pick the server environment from DFBEnv's tag-to-URL map and check a new tag
 * and URL. buildEnvList renders each entry as "[tag]   url" and records which row matches the
 * current base URL; the spinner preselects that row, and choosing a row parses the tag back out of
 * the brackets and passes it to DFBEnv.setEnv. The URL field runs validation when the keyboard's
 * Done action is pressed.
 */
package com.garveno.hotel.usercenter.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.DFBToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeveloperOptActivity extends BaseActivity {

    private EditText etAddUrlTag;
    private EditText etAddUrl;
    /**
     * Spinner position of the current base URL, written only as a side effect of buildEnvList; it
     * stays 0 when no entry matches.
     */
    private int env_index = 0;

    /*  检查用户新输入的环境
     *
     */
    private void validateNewUrl() {
        String tag = etAddUrlTag.getText().toString();
        String url = etAddUrl.getText().toString();

        if(TextUtils.isEmpty(tag)){
            DFBToast.showToast(this,"TAG不能为空");
        }else if(TextUtils.isEmpty(url)){
            DFBToast.showToast(this,"URL不能为空");
        }else if(!url.startsWith("http")){
            DFBToast.showToast(this,"URL格式不正确");
        }else if(!url.endsWith("/")){
            DFBToast.showToast(this,"URL格式需要以/结尾");
        }else if(!TextUtils.isEmpty(DFBEnv.getEnvs().get(tag))){
            DFBToast.showToast(this,"TAG已经存在");
        }
    }



    private List<String> buildEnvList() {
        Map<String,String> map = DFBEnv.getEnvs();
        Iterator<Map.Entry<String,String>> it = map.entrySet().iterator();
        List<String> list = new ArrayList<String>();
        // Starting at -1 makes the first increment yield 0, so i equals the row's spinner
        // position; rows follow the map's iteration order.
        int i = -1;
        while(it.hasNext()){
            i++;
            Map.Entry<String,String> entry = it.next();
            if(DFBEnv.getBaseUrl().equals(entry.getValue())){
                env_index = i;
            }
            list.add("["+entry.getKey()+"]   "+entry.getValue());
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_option);
        Spinner spinner = (Spinner) findViewById(R.id.sp_change_url);
        etAddUrlTag = (EditText) findViewById(R.id.et_add_url_tag);
        etAddUrl = (EditText) findViewById(R.id.et_add_url);

        ArrayAdapter<String> aa = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,buildEnvList());
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);
        // Depends on env_index having been set while buildEnvList ran to build the adapter.
        spinner.setSelection(env_index);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String line = (String)parent.getAdapter().getItem(position);
                DFBEnv.setEnv(line.substring(line.indexOf("[")+1,line.indexOf("]")));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etAddUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateNewUrl();
                    handled = true;
                }
                return handled;
            }
        });
    }
}
