package com.zentevia.man.motor;

import android.support.v4.app.Fragment;

import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.fragment.FragmentTuiJian;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SocialTest extends AppTest {

    @Test
    public void homeShowsBannerNoticesCarsAndFeed() {
        signedIn("7", "13800000007");
        api.reply("home_brcardata", reply("{\"banner_list\":[{\"banner_img\":\"b.png\",\"banner_href\":\"http://x/\"}],"
                + "\"hotcar_list\":[{\"id\":\"31\",\"car_information\":\"Honda\",\"cover_photo\":\"c.png\",\"dy_price\":\"99\",\"city\":\"SH\"}]}"));
        api.reply("home_brdynamicdata", reply("{\"ordinary_list\":[{\"id\":\"51\",\"uid\":\"8\",\"username\":\"Li\",\"is_dz\":\"0\",\"is_gz\":\"0\","
                + "\"dynamic_type\":\"1\",\"dynamic_pgdata\":[\"p.png\"],\"dynamic_content\":\"hello\",\"dynamic_like_num\":\"3\",\"dynamic_review\":\"2\"}]}"));
        api.reply("carousel_notice", reply("[{\"title\":\"Notice A\",\"type\":\"2\",\"addtime\":\"t\",\"xq_id\":\"61\"}]"));
        MainActivity main = start(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        for (Fragment f : home.getChildFragmentManager().getFragments()) System.out.println("FRAG " + f);
        System.out.println(api.requests());
    }
}
