/*
 * Groups a user id and a trip id with a list of files, each named by its full path and paired with
 * an MD5 digest for checking integrity.
 */
package com.lorrevan.ubm.data.model;

import java.util.List;

/**
 * <p>
 * 描述：行程终端文件
 */
public class FileModel {
    public String userId;
    public String tripId;
    public List<FileItem> list;

   /**
    * Because it is a non-static inner class, each FileItem needs an enclosing FileModel instance
    * to be created.
    */
   public class FileItem {
        public String fileName; //文件完整路径
        public String fileMd5; //用于检测文件的完整性

       @Override
       public String toString() {
           return "FileModel{" +
                   "fileName='" + fileName + '\'' +
                   ", fileMd5='" + fileMd5 + '\'' +
                   '}';
       }
   }
}
