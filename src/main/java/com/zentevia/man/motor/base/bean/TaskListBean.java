/*
 * Holds two task lists, daily and new-user, whose item classes have identical fields but remain
 * separate types. Both lists and the odtoady_myb string come straight from JSON keys. Field names
 * such as taks_img must match those keys exactly for Gson to fill them.
 */
package com.zentevia.man.motor.base.bean;

import java.util.List;

public class TaskListBean {

    public String odtoady_myb;
    public List<dialy_tasks> dialy_tasks;
    public List<new_user_tasks> new_user_tasks;

    public static class dialy_tasks {

        public String id;
        public String task_name;
        public String task_info;
        public String status;
        public String taks_img;
    }

    public static class new_user_tasks {

        public String id;
        public String task_name;
        public String task_info;
        public String status;
        public String taks_img;
    }
}
