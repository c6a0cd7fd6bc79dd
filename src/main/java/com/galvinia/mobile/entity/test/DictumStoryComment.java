/*
 * Holds one comment on a daily quote as a plain mutable bean whose fields each carry a JSON key
 * and a place in table_dictum_comment of dictumStoryComment.db, with a content provider path
 * declared on the class. The Integer id marked @SQLId is separate from the text storyCommentId,
 * and storyId is a text field that DictumStory also has. isDelete and isSupport are marked
 * serialize = false, while supportCount has a JSON key, and updateType is marked persistent =
 * false. No constructor is declared, so Java supplies a no-argument one and every boxed field
 * starts null.
 */
package com.galvinia.mobile.entity.test;

import com.dalvoro.model.SQLColumn;
import com.dalvoro.model.SQLColumnType;
import com.dalvoro.model.SQLEntity;
import com.dalvoro.model.SQLId;
import com.dalvoro.model.SQLTable;
import com.dalvoro.model.provider.SQLContentProvider;
import com.dalvoro.serializer.json.JSONEntity;
import com.dalvoro.serializer.json.JSONField;

/***
 * 每日一句评论
 *
 */

@JSONEntity
@SQLEntity
@SQLTable(name = "table_dictum_comment", version = 1, databaseName = "dictumStoryComment.db",
        databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.DictumStoryComment", contentPath = "dictumStoryComment")
public class DictumStoryComment {
    // 评论时间
  @JSONField(name = "commentDateTime", type = 2)
  @SQLColumn(name = "comment_date_time", type = SQLColumnType.LONG)
  private Long commentDateTime;
    // 评论内容
  @JSONField(name = "content")
  @SQLColumn(name = "content", type = SQLColumnType.TEXT)
  private String content;
    // 编号
  @JSONField(name = "id")
  @SQLId
  private Integer id;
    // 是否删除
  @JSONField(serialize = false)
  @SQLColumn(name = "delete", type = SQLColumnType.SHORT, defaultValue = "0")
  private Short isDelete;
    // 是否点赞
  @JSONField(serialize = false)
  @SQLColumn(name = "is_support", type = SQLColumnType.SHORT, defaultValue = "0")
  private Short isSupport;
    // 记录时间
  @JSONField(name = "recordDateTime", type = 2)
  @SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
  private Long recordDateTime;
    // 记录排序Id
  @JSONField(name = "recordOrderId", type = 2)
  @SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
  private Long recordOrderId;
    // 每日一句评论Id
  @JSONField(name = "storyCommentId")
  @SQLColumn(name = "story_comment_id", type = SQLColumnType.TEXT)
  private String storyCommentId;
    // 故事的Id
  @JSONField(name = "storyId")
  @SQLColumn(name = "story_id", type = SQLColumnType.TEXT)
  private String storyId;
    // 点赞数
  @JSONField(name = "supportCount", type = 2)
  @SQLColumn(name = "support_count", type = SQLColumnType.LONG, defaultValue = "0")
  private Long supportCount;
  //设置操作类型
  @JSONField("updateType")
  @SQLColumn(persistent = false)
  private String updateType;
   // 用户的头像
  @JSONField(name = "userHeader")
  @SQLColumn(name = "user_header", type = SQLColumnType.TEXT)
  private String userHeader;
    // 用户的编号
  @JSONField(name = "userId")
  @SQLColumn(name = "user_id", type = SQLColumnType.TEXT)
  private String userId;
    // 用户等级
  @JSONField(name = "userLevel")
  @SQLColumn(name = "user_level", type = SQLColumnType.INTEGER)
  private Integer userLevel;

  /**
   * Text column user_name with no default, so it stays null until a setter fills it.
   */
  @JSONField(name = "userName")
  @SQLColumn(name = "user_name", type = SQLColumnType.TEXT)
  private String userName;

  public Long getCommentDateTime() {
    return commentDateTime;
  }

  public String getContent() {
    return content;
  }

  public Integer getId() {
    return id;
  }

  public Short getIsDelete() {
    return isDelete;
  }

  /**
   * A Short flag with column default 0, marked serialize = false, unlike supportCount.
   */
  public Short getIsSupport() {
    return isSupport;
  }

  public Long getRecordDateTime() {
    return recordDateTime;
  }

  public Long getRecordOrderId() {
    return recordOrderId;
  }

  public String getStoryCommentId() {
    return storyCommentId;
  }

  public String getStoryId() {
    return storyId;
  }

  /**
   * Null on a fresh object even though the column default is 0, so unboxing it into a long throws
   * NullPointerException.
   */
  public Long getSupportCount() {
    return supportCount;
  }

  public String getUpdateType() {
    return updateType;
  }

  public String getUserHeader() {
    return userHeader;
  }

  public String getUserId() {
    return userId;
  }

  /**
   * An Integer with no column default, so it stays null unless set.
   */
  public Integer getUserLevel() {
    return userLevel;
  }

  public String getUserName() {
    return userName;
  }

  /**
   * Stores the Long as given; this class does not fix its unit.
   */
  public void setCommentDateTime(Long commentDateTime) {
    this.commentDateTime = commentDateTime;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setIsDelete(Short isDelete) {
    this.isDelete = isDelete;
  }

  /**
   * Leaves supportCount untouched: the two fields are independent here, so isSupport can be 1
   * while supportCount stays at 10.
   */
  public void setIsSupport(Short isSupport) {
    this.isSupport = isSupport;
  }

  public void setRecordDateTime(Long recordDateTime) {
    this.recordDateTime = recordDateTime;
  }

  public void setRecordOrderId(Long recordOrderId) {
    this.recordOrderId = recordOrderId;
  }

  /**
   * A text ID separate from the Integer id; neither setter updates the other.
   */
  public void setStoryCommentId(String storyCommentId) {
    this.storyCommentId = storyCommentId;
  }

  public void setStoryId(String storyId) {
    this.storyId = storyId;
  }

  public void setSupportCount(Long supportCount) {
    this.supportCount = supportCount;
  }

  public void setUpdateType(String updateType) {
    this.updateType = updateType;
  }

  public void setUserHeader(String userHeader) {
    this.userHeader = userHeader;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserLevel(Integer userLevel) {
    this.userLevel = userLevel;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
