/*
 * Holds one chat's state as plain public fields; the constructor fixes only chatId, sets the other
 * strings to empty text and createdAt to the construction time, and leaves lastActivityTime null.
 */
package app.event;

import java.util.Date;

public final class Chat {
  public final String chatId;
  
  public String repId;
  
  public String repName;
  
  public String status;
  
  public String lastMessage;
  
  public Date lastActivityTime;
  
  public String preview;
  
  public Date createdAt;
  
  public String category;
  
  public String subject;
  
  public String location;
  
  public String notes;
  
  public Chat(String chatId){
    this.chatId = chatId;
    this.repId = "";
    this.repName = "";
    this.status = "";
    this.lastMessage = "";
    this.preview = "";
    this.createdAt = new Date();
    this.category = "";
    this.subject = "";
    this.location = "";
    this.notes = "";
  }
}
