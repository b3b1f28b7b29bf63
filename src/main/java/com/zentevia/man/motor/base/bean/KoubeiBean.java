/*
 * Parses a review page: oblist holds individual reviews and pingfen holds the aggregate scores.
 * Gson maps each JSON key to the field of exactly the same name. Renaming a field therefore breaks
 * parsing of that key.
 */
package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 口碑
 * */
public class KoubeiBean implements Serializable {

    /**
     * oblist : [{"most_satisfied":"动力最大的理由是粗狂大排，豪爽是其影响最大的标签加上浑厚的金属声遥，发动机赞","most_dissatisfied":"颜色特惑","model_id":"189310","addtime":"1536564469","purchase_area":"上海 金山","car_name":"奔驰S级","landing_price":"1359","purchase_time":"2018-09","avatar_path":"","evaluate":5,"uid":"468","car_id":"23","ssfs":12,"zlfs":13,"ckfs":14,"dlfs":15}]
     * pingfen : {"zs":"55","ss":"15","zl":"10","ck":"10","dl":"20","wg":"10"}
     */
    public List<oblist> oblist;
    public pingfen pingfen;

    /**
     * Each review holds the buyer's comments, purchase place, time and price, the car, the author
     * and the numeric scores.
     */
    public static class oblist implements Serializable {
        /**
         * most_satisfied : 动力最大的理由是粗狂大排，豪爽是其影响最大的标签加上浑厚的金属声遥，发动机赞
         * most_dissatisfied : 颜色特惑
         * model_id : 189310
         * addtime : 1536564469
         * purchase_area : 上海 金山
         * car_name : 奔驰S级
         * landing_price : 1359
         * car_id : 23
         * avatar_path :
         * uid : 468
         * purchase_time : 2018-09
         * evaluate : 5
         * ssfs : 0.00
         * zlfs : 0.00
         * ckfs : 0.00
         * dlfs : 0.00
         */

        public String most_satisfied;
        public String most_dissatisfied;
        public String model_id;
        public String addtime;
        public String purchase_area;
        public String car_name;
        public String landing_price;
        public String car_id;
        public String avatar_path;
        /**
         * username and car_img are absent from the sample, so they stay null when the server omits
         * them.
         */
        public String username;
        public String uid;
        public String purchase_time;
        /**
         * evaluate arrives as 5 in the sample, and Gson converts it into a float.
         */
        public float evaluate;
        /**
         * Gson reads both the bare number 12 and the quoted "0.00" form shown above into a float.
         */
        public float ssfs;
        public float zlfs;
        public float ckfs;
        public float dlfs;
        public List<String> car_img;

    }

    public static class pingfen {
        /**
         * zs : 55
         * ss : 15
         * zl : 10
         * ck : 10
         * dl : 20
         * wg : 10
         */

        public int zs;
        public float ss;
        public float zl;
        public float ck;
        public float dl;
        public float wg;

    }
}
