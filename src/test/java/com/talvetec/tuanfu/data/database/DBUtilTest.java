package com.talvetec.tuanfu.data.database;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.util.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The province/city pickers' data: DBUtil builds its tables from the schema SQL shipped in assets,
 * names without 省/市 as the pages look them up.
 */
@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {

    @Test
    public void listsProvincesAndTheirCitiesFromTheShippedSchema() {
        DBUtil db = new DBUtil(ApplicationProvider.getApplicationContext());

        assertEquals(List.of("北京", "广东", "江苏", "上海", "浙江"), names(db.getProvinces()));
        int zhejiang = db.getProvinceId("浙江");
        assertEquals(330000, zhejiang);
        assertEquals(List.of("杭州", "嘉兴", "绍兴"), names(db.getCitiesByParent(String.valueOf(zhejiang))));
        assertEquals(330600, db.getCityId("绍兴"));
    }

    /** The chat's user-info cache: a user met for the first time is written, then read back. */
    @Test
    public void upsertWritesANewUserThatTheCacheReadsBack() {
        DBUtil db = new DBUtil(ApplicationProvider.getApplicationContext());

        db.upsertUserInfo("3001", 0, "张三", "files/a.png", 2, 1, 3, 0, 0, 0);
        db.loadUserInfoCache();

        assertEquals("张三", GlobalState.baseUserInfoMap.get("3001").getName());
    }

    private static List<String> names(List<AreaEntity> areas) {
        List<String> names = new ArrayList<>();
        for (AreaEntity area : areas) {
            names.add(area.getName());
        }
        return names;
    }
}
