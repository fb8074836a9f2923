/*
 * Describes one permission group as a Serializable value: the screen title and description, the
 * dialog title and content, a persistence key, and the Android permission names. Setters return
 * this so calls can be chained. The string fields start empty and the list starts empty, so the
 * getters return non-null values unless a setter was given null.
 */
package app.permission;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class PermissionItem implements Serializable {

   public String title = "";
   public String description = "";
   public String dialogTitle = "";
   public String dialogContent = "";
   /**
    * Names the SKVManager boolean that PermissionUtils uses to remember whether this group was
    * handled before.
    */
   public String key = "";
   /**
    * setPermissions stores the caller's list itself rather than a copy, so later changes to that
    * list show up here.
    */
   public ArrayList<String> permissions = new ArrayList<>();

   @NonNull
   public PermissionItem setDialogContent(@NonNull String dialogContent) {
      this.dialogContent = dialogContent;
      return this;
   }

   @NonNull
   public PermissionItem setDialogTitle(@NonNull String dialogTitle) {
      this.dialogTitle = dialogTitle;
      return this;
   }

   @NonNull
   public PermissionItem setDescription(@NonNull String description) {
      this.description = description;
      return this;
   }

   @NonNull
   public PermissionItem setKey(@NonNull String key) {
      this.key = key;
      return this;
   }

   @NonNull
   public PermissionItem setTitle(@NonNull String title) {
      this.title = title;
      return this;
   }

   @NonNull
   public String getTitle() {
      return title;
   }

   @NonNull
   public PermissionItem setPermissions(@NonNull ArrayList<String> permissions) {
      this.permissions = permissions;
      return this;
   }

   @NonNull
   public String getDialogTitle() {
      return dialogTitle;
   }


   @NonNull
   public String getDescription() {
      return description;
   }

   @NonNull
   public ArrayList<String> getPermissions() {
      return permissions;
   }

   @NonNull
   public String getKey() {
      return key;
   }

   @NonNull
   public String getDialogContent() {
      return dialogContent;
   }
}
