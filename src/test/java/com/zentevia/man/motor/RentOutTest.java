package com.zentevia.man.motor;

import android.widget.ListView;
import android.view.View;

import com.zentevia.man.motor.activity.CarsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class RentOutTest extends AppTest {

    @Test
    public void explore() {
        signedIn("7", "13800000007");
        api.reply("access_my_garage", reply("[{\"addtime\":\"1600000000\",\"id\":\"11\",\"cover_photo\":\"\",\"dy_price\":\"80\",\"status\":\"1\",\"deposit\":\"500\",\"car_information\":\"Honda CB400\",\"car_number\":\"A123\",\"vehicle_number\":\"SN1\"}]"));
        CarsActivity cars = start(CarsActivity.class);
        ListView lv = (ListView) cars.cuzuCar.getView().findViewById(R.id.listView);
        System.out.println("COUNT " + lv.getAdapter().getCount());
        System.out.println(api.requests());
    }
}
