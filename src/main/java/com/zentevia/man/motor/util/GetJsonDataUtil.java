/*
 * Loads the whole text of a file from the app's assets into one string, reading it line by line
 * through AssetManager and a BufferedReader.
 */
package com.zentevia.man.motor.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets中的文件内容
 */
public class GetJsonDataUtil {
    /**
     * 将数据封成字符串
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine strips line terminators, so the lines are joined with no separator between
            // them.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing file or read error the stack trace is printed and the text gathered so
            // far is returned instead of an exception reaching the caller.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
