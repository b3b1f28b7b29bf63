package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zentevia.man.motor.activity.MainActivity;

import org.junit.Test;

public class CarModelsTest extends AppTest {

    @Test
    public void explore() {
        signedIn("7", "13800000007");
        api.reply("homepage_car", reply("{\"model_homepage_data\":[{\"id\":\"54\",\"vehicle_id\":\"3\",\"model_name\":\"R1\",\"price\":\"12.00\"}],\"vehicle_homepage_data\":[{\"id\":\"3\",\"vehicle_name\":\"Yamaha\"}]}"));
        api.reply("vehicle_listad", reply("[{\"id\":\"3\",\"ter\":\"Y\",\"vehicle_name\":\"Yamaha\"},{\"id\":\"4\",\"ter\":\"B\",\"vehicle_name\":\"BMW\"}]"));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg3");
        System.out.println(ViewDump.dump(main.getWindow().getDecorView()));
        System.out.println(api.requests());
    }
}
