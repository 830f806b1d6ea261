/*
 * Holds form field definitions keyed by name, plus lists of item store entries per key, and sorts
 * each field by its type string.
 */
package app.event;

import android.view.ViewGroup;

import app.picklist.ItemStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class FormSchema {
  public final HashMap<String, FormField> fieldsByKey = new HashMap<>();
  
  public final HashMap<String, ArrayList<ItemStore.Entry>> detailsByKey = new HashMap<>();
  
  public final static class FormField{
    public final String fieldName;
    
    public final String fieldLabel;
    
    public final String fieldType;
    
    public ViewGroup container;
    
    public ArrayList<ItemStore.Entry> values;
    
    public FormField(String fieldName, String fieldLabel, String fieldType){
      this.fieldName = fieldName;
      this.fieldLabel = fieldLabel;
      this.fieldType = fieldType;
      this.values = new ArrayList<>();
    }

    /**
     * Treats "picklist", "hierpicklist" and "yesno" as choice fields; any other type, null
     * included, gives false.
     */
    public final boolean isPicklist() {
      String str = this.fieldType;
      return Objects.equals(str, "picklist") || Objects.equals(str, "hierpicklist") || Objects.equals(str, "yesno");
    }
    
    /**
     * Treats "text", "tinymce" and "textarea" as text fields; no type passes both this check and
     * isPicklist.
     */
    public final boolean isTextual() {
      String str = this.fieldType;
      return Objects.equals(str, "text") || Objects.equals(str, "tinymce") || Objects.equals(str, "textarea");
    }
  }
}
