/*
 * Holds the fixed string and number values the plugin exchanges and keys on: command codes,
 * message types, plugin and gate item names, metric keys, table model keys, page and line limits,
 * and region labels. The class has only static fields, so nothing is created or shared at run
 * time. A command string becomes the code of a PluginCmdDTO when passed as cmdName to
 * CommandUtils.createCommonRequest, which also sets the type to TYPE_REQUEST.
 * CommandUtils.createCollectionRequest always uses COLLECTION_REPORT. Renaming a constant is a
 * local change, but editing a literal changes the code carried by every command built with it.
 */
package com.huawei.gts.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 命令枚举类
 *
 */
public class CmdConstants {

  private static final Logger log = LoggerFactory.getLogger(CmdConstants.class);

  /*
     cmd
   */

  /**
   * 注册cmd
   */
  public static final String CMD_REGISTER = "register";

  /**
   * 代码归档
   */
  public static final String CMD_CODE_COMMIT = "codeCommit";
  /**
   * Sits with CMD_CODE_COMMIT under the same heading; the three values are distinct, so a command
   * code alone tells commit, push and merge request apart.
   */
  public static final String CMD_CODE_PUSH = "codePush";
  /**
   * Case matters here: Java string equality is case-sensitive, so "codeMR" and "codeMr" would be
   * two different codes.
   */
  public static final String CMD_CODE_MR = "codeMR";

  /**
   * 代码检查
   */
  public static final String CMD_CHECK_DO = "doCheck";
  /**
   * Differs from CMD_CHECK_DO, so a request to run a check and a request for its result carry
   * different codes.
   */
  public static final String CMD_CHECK_RESULT = "checkResult";

  /**
   * 关联工作项
   */
  public static final String CMD_TASK_CORRELATE = "correlateTask";

  /**
   * 创建工作项
   */
  public static final String CMD_TASK_CREATE = "createTask";

  /**
   * 状态流转
   */
  public static final String CMD_TRANFSER = "transfer";

  /**
   * 查询工作项详细信息
   */
  public static final String CMD_TASK_QUERY = "queryTaskV2";

  /**
   * 请求码云提交权限
   */
  public static final String CMD_SUBMIT_CODE_REQUEST = "requestSubmitCode";

  /**
   * 查询码云提交权限
   */
  public static final String CMD_AUTHORIZATION_QUERY = "queryAuthorization";

  /**
   * 获取mr状态信息
   */
  public static final String CMD_MR_STATUS_QUERY = "queryMRStatus";

  /**
   * 请求关闭mr
   */
  public static final String CMD_CLOSE_TASK_REQUEST = "requestCloseTask";

  /**
   * 请求撤回mr
   */
  public static final String CMD_RETRACT_MERGE_REQUEST = "requestRetractMR";

  /**
   * 获取仓库&微服务列表
   */
  public static final String CMD_REPO_MICROSERVICE_QUERY = "queryMicroserviceByRepo";

  /**
   * 查询用户的微服务
   */
  public static final String CMD_MICROSERVICES_QUERY = "queryMicroservices";

  /**
   * 获取当前用户的仓库fork信息
   */
  public static final String CMD_FORK_REPO_QUERY = "queryForkRepo";

  /**
   * 查询分支列表
   */
  public static final String CMD_BRANCH_QUERY = "queryBranch";

  /**
   * 创建分支
   */
  public static final String CMD_CREATE_BRANCH_REQUEST = "requestCreateBranch";

  /**
   * 查询提交人
   */
  public static final String CMD_COMMITTER_QUERY = "queryCommitter";

  /**
   * 查询快速审核员
   */
  public static final String CMD_REVIEWER_QUERY = "queryReviewer";

  /**
   * 查询MR流水线
   */
  public static final String CMD_MR_PIPELINE_QUERY = "queryMRPipeLine";

  /**
   * 获取构建工作项数据
   */
  public static final String CMD_BUILD_TASK_QUERY = "queryBuildTask";

  /**
   * 创建评审请求
   */
  public static final String CMD_CREATE_MERGE_REQUEST = "requestCreateMR";

  /**
   * MR任务运行：服务端根据流水线id查询流水线任务集
   */
  public static final String CMD_MR_PIPELINE_RUN_QUERY = "queryMRPipeLineRun";

  /**
   * 获取指定项目mr检视项
   */
  public static final String CMD_MR_PIPELINE_GATE_QUERY = "queryMRPipelineGate";

  /**
   * 获取指定项目当前运行的流水线快照信息
   */
  public static final String CMD_MR_PIPELINE_SNAPSHOT_QUERY = "queryMRPipeLineSnapshot";

  /**
   * MR流水线运行请求
   */
  public static final String CMD_RUN_MR_PIPELINE_REQUEST = "requestRunMRPipeline";

  /**
   * MR流水线停止请求
   */
  public static final String CMD_STOP_MR_PIPELINE_REQUEST = "requestStopMRPipeline";

  /**
   * 请求重试会审
   */
  public static final String CMD_RETRY_MERGE_REQUEST = "requestRetryMR";

  /**
   * 请求提交会码合入
   */
  public static final String CMD_SUBMIT_MERGE_REQUEST = "requestSubmitMR";

  /**
   * 查询待提交数据TOdo列表
   */
  public static final String CMD_TASK_SUBMIT = "querySubmit";

  /**
   * 查询代码会审的ToDo列表
   */
  public static final String CMD_TASK_REVIEW = "queryReview";

  /**
   * 点击审核通过
   */
  public static final String CMD_REVIEW_PASS = "confirmReview";

  /**
   * 点击审核退回
   */
  public static final String CMD_REVIEW_ROLLBACK = "rquestReject";

  /**
   * 批量确认
   */
  public static final String CMD_REVIEW_CONFIRM = "batchConfirmReview";

  /**
   * 批量确认
   */
  public static final String CMD_REVIEW_CONFIRM_V2 = "batchConfirmReviewV2";
  // 退回流水线
  public static final String CMD_REVIEW_CONFIRM_GO_BACK_MRPIPELINE = "goBackMrPipeline";

  /**
   * 评论类型下拉框
   */
  public static final String CMD_COMMENT_COMBO_BOX_QUERY = "getReviewCategories";

  /**
   * 获取创建工作项的三个下拉框信息
   */
  public static final String CMD_ISSUE_COMBO_BOXES_QUERY = "queryIssueComboBoxes";

  /**
   * 获取分支url
   */
  public static final String CMD_QUERY_REPOURL_FROM_FORKURL
      = "queryRepoUrlFromForkUrl";

  /**
   * 创建工作项
   */
  public static final String CMD_CREATE_ISSUE = "createIssue";

  /**
   * 修改代码检视人
   */
  public static final String CMD_REVIEWER_CHANGE = "updateReviewer";

  /**
   * 添加评论
   */
  public static final String CMD_ADD_COMMENT_REQUEST = "requestAddComment";

  /**
   * 删除评论
   */
  public static final String CMD_DELETE_COMMENT_REQUEST = "requestDeleteComment";

  /**
   * 更新评论
   */
  public static final String CMD_UPDATE_COMMENT_REQUEST = "requestUpdateComment";

  /**
   * 获取变更文件的diff内容
   */
  public static final String CMD_QUERY_MODIFY_FILES_LINES = "queryModifyFiles";

  /**
   * 获取当前检查项的待办详情
   */
  public static final String CMD_QUERY_GATE_ITEM_TODO_DETAIL = "queryItemTodoDetail";

  /**
   * 获取流水线上某个检视项的所有插件
   */
  public static final String CMD_QUERY_PLUGIN_COLLECT = "queryPluginCollect";

  /**
   * 合并代码
   */
  public static final String CMD_TASK_MERGECODE = "mergeCode";

  /**
   * 判断需求是否读关闭
   */
  public static final String CMD_CHECK_REVIEWSUMMARY = "reviewSummary";

  /**
   * 判断需求是否读关闭
   */
  public static final String CMD_CHECK_REOPENTODOITEM = "reopenTodoItem";

  /*
     type
   */

  public static final String TYPE_REQUEST = "request";

  /**
   * CommandUtils sets TYPE_REQUEST on every command it builds and never this value, so none of the
   * commands built there carry this type.
   */
  public static final String TYPE_RESPONSE = "response";

  // 填单插件索引名称
  public static final String PLUGIN_SUBMIT = "pluginSubmit";

  // 提交人插件名称
  public static final String PLUGIN_COMMITTER = "committer";

  /*
    gate name
   */
  public static final String ITEM_CMETRICS = "cmetrics";

  // 通用编译检查名称
  public static final String ITEM_CODE_CHECK = "codeCompile";

  // 珠宝检查项
  public static final String ITEM_CODE_STYLE_CHECK = "codeStyleCheck";

  // 华为MARS检查项,禾舟检查项
  public static final String ITEM_CODE_MARS = "codeMars";

  /*
    table model
   */

  public static final String TABLE_MODEL_COMMIT = "commitTableModel";

  /**
   * Table model keys are distinct strings, and this one differs from the commit, submit, review
   * and check keys around it, so each names a separate model.
   */
  public static final String TABLE_MODEL_TODO = "todoTableModel";

  public static final String TABLE_MODEL_SUBMIT = "submitTableModel";

  public static final String TABLE_MODEL_REVIEW = "reviewTableModel";

  /**
   * Last of the five table model keys; a new key needs a value not already used by the other four.
   */
  public static final String TABLE_MODEL_CHECK = "checkTableModel";

  /**
   * 告警阈值
   */
  public static final String GATE_DANGEROUS = "Dangerous Funcs Total";
  /**
   * Gate and metric keys in this group mix spaced title case, camelCase and snake_case. Each
   * literal, spaces and case included, is the value, so none can be reformatted without changing
   * it.
   */
  public static final String GATE_PREFERREDRATE = "preferredRate";
  /**
   * Matches the all_warning entry in CommonConstants.FORCE_GATE_LIST character for character,
   * while HW_ALL_WARNING below spells the same words as allWarning.
   */
  public static final String GATE_ALL_WARNING = "all_warning";
  /**
   * Contains a space and lower-case words, unlike HW_SECURE_CODING_NEW, whose value
   * securecodingNew is a different string.
   */
  public static final String GATE_STANDARD_NEW = "securecoding new";
  /**
   * Uses the same words as GATE_CODEFLOW_CYCLOMATIC_COMPLEXITY_PER_METHOD but in spaced title
   * case, so the two values are not equal strings.
   */
  public static final String GATE_CYCLOMATIC_COMPLEXITY_PER_METHOD = "Cyclomatic Complexity Per Method";

  // 设计原则项
  public static final String GATE_CODEFLOW_CYCLOMATIC_COMPLEXITY_PER_METHOD = "cyclomaticComplexityPerMethod";
  /**
   * CamelCase form of the words in GATE_DANGEROUS, which uses spaces and capitals; the two are
   * distinct values.
   */
  public static final String DANGEROUS_FUNCS_TOTAL = "dangerousFuncsTotal";
  // 码云其他项
  public static final String GATE_CODING_STANDARD_OTHER_NEW = "codingStandardOtherNew";
  // 码云规则项
  public static final String GATE_CODING_STANDARD_RULE_NEW = "codingStandardRuleNew";
  // 查询指标类数据-码云接口
  public static final String QUERY_METRICS_DATA = "queryMRPipelineGateByGitUrl";
  /**
   * Query command value kept with the metric keys rather than under the CMD_ prefix; it still
   * works as a cmdName like any other command string.
   */
  public static final String QUERY_EWIND_METRICS_DATA = "queryEwindAllPipelineGate";


  // 禾舟静态代码扫描检查项
  public static final String QUERY_PLUGIN_GATE_DATA = "queryPluginGate";

  // 禾舟网络安全编程规范问题总数
  public static final String HW_SECURE_CODING_NEW = "securecodingNew";

  // 禾舟编程规范总问题数
  public static final String HW_STANDARD_NEW = "standardNew";

  // 禾舟安全问题总数
  public static final String HW_TOTAL_SECURITY = "totalSecurity";

  // 禾舟告警问题总数
  public static final String HW_ALL_WARNING = "allWarning";

  // 禾舟危险函数总数
  public static final String HW_UNSAFE_FUNCTIONS_TOTAL = "unsafeFunctionsTotal";

  // 禾舟冗余代码总数
  public static final String HW_REDUNDANT_CODE_TOTAL = "redundantCodeTotal";

  // 禾舟超高复杂度总数
  public static final String HW_HUGE_CYCLOMATIC_COMPLEXITY_TOTAL = "hugeCyclomaticComplexityTotal";

  // 禾舟超长函数数
  public static final String HW_HUGE_METHOD_TOTAL = "hugeMethodTotal";

  // 基准案例通过率
  public static final String HW_CASE_PASS_RATIO = "examplePassRatio";

  /**
   * 提交单独上报项
   */
  public static final String COLLECTION_REPORT = "collect";

  /**
   * 需求主题订阅
   */
  public static final String SUBSCRIPTION_REVIEW = "subscribeReview";


  /**
   *  开发DE 流水线
   */
  // 查询流水线概览数据
  public static final String CMD_MR_QUERY_SKIP_PIPELINE_PLUS = "querySkipPipelinePlus";

  // 查询CodeFlow流水线概览数据
  public static final String CMD_CODE_FLOW_PIPELINE_LIST = "queryCodeflowPipeLine";

  // 查询CodeFlow流水线详细的流水线运行状态信息
  public static final String CMD_CODE_FLOW_PIPELINE_STATUS = "queryCodeflowPipeLineRun";

  // 查询CodeFlow流水线历史执行记录
  public static final String CMD_CODE_FLOW_PIPELINE_RECORD = "queryCodeflowPipeLineRecord";

  // 获取合并请求的新旧提交版本
  public static final String CMD_QUERY_ME_NEW_OLD_COMMITS = "queryMrNewOldCommits";

  // 查询当前用户在当前项目的所有检视信息
  public static final String CMD_QUERY_REVIEW_ALL = "queryReviewAll";

  // 【判断是否多人参与】更新当前工作项的检视人
  public static final String CMD_UPDATE_REVIEWERS = "updateReviewers";

  // 【判断是否多人参与】更新当前Mr的提交人
  public static final String CMD_UPDATE_COMMITTERS = "updateCommitter";

  // 查询有有效的提交记录分支
  public static final String CMD_QUERY_BRANCH_COMMITS = "queryBranchCommits";

  // 提交人通过审核
  public static final String CMD_COMMITTER_PASS_REVIEW = "";

  // CodeFlow查询门禁及检视项（质量门禁）
  public static final String CMD_QUERY_CODEFLOW_PIPELINE_GATE = "queryCodeflowPipelineGate";

  // 重启检视项
  public static final String CMD_RESET_ITEM_JOBID = "resetItemJobId";

  // 补跑某个检视项
  public static final String CMD_ADD_PIPELINE_GATE = "addPipelineGate";

  // 查询检视信息 （查询本地）
  public static final String CMD_QUERY_PIPELINE_GATE_FROM_DB = "queryPipelineGateFromDB";


  /**
   *  云原生 流水线(伊文) 版本接口
   */
  // 查询流水线概览数据
  public static final String CMD_EWIND_PIPELINE_LIST = "queryEwindPipeLine";

  // 查询流水线详细的流水线运行状态信息
  public static final String CMD_EWIND_PIPELINE_STATUS = "queryEwindPipeLineRun";

  // 查询流水线历史执行记录
  public static final String CMD_EWIND_PIPELINE_RECORD = "queryEwindPipeLineRecord";

  // 查询门禁及检视项（质量门禁）
  public static final String CMD_EWIND_PIPELINE_GATE = "queryEwindPipelineGate";

  // 查询流水线质量门禁数据（包含未执行检视项）
  public static final String CMD_EWIND_PIPELINE_ALL_GATE = "queryEwindPipelineGateV2";



  // 查询会议信息
  public static final String CMD_QUERY_MR_VOTES = "queryMrVotes";
  // 提交会议附议
  public static final String CMD_UPDATE_MR_VOTES = "updateMrVotes";

  /**
   * 获取登录算分人员华为信息
   */
  public static final String CMD_QUERY_HW_ACCOUNT = "getAccountInfo";

  /**
   * 获取当前算分人员的打分范围
   */
  public static final String CMD_QUERY_VOTESCORE_RANGE = "canVoteScore";

  /**
   * 获取当前检视项的待办
   */
  public static final String CMD_QUERY_ITEMTODO_DETAIL = "queryItemTodoDetail";

  /**
   * 从缓存中间件获取相应数据
   */
  public static final String CMD_GET_REDIS_VALUE = "getRedisValue";


  /********************HC New INTERFACE begin******************/


  /**
   * 代码检视最大页数
   */
  public static final int MAX_PAGE_SIZE = 50;

  /**
   * 代码行数的阈值
   */
  public static final int MODIFY_CODE_LINES_THRESHOLD = 500;

  /**
   * Two-dash text; it is not the empty string that CommandUtils.getValue returns for null or blank
   * input, so the two are not interchangeable.
   */
  public static final String DEFAULT_SHOW_STRING = "--";

  /**
   * Command values from here on drop the CMD_ prefix in their names, but they are the same kind of
   * plain code string and can be passed as cmdName to CommandUtils.createCommonRequest.
   */
  public static final String CMD_DO_MR = "doMr";

  public static final String NOTIFY_UPLOAD_FILE = "notifyUploadFile";

  /**
   * The value queryItemOperationRecords is longer than the constant name suggests; search for the
   * literal, not the name, when tracing it.
   */
  public static final String QUERY_OPERATION_RECORDS = "queryItemOperationRecords";

  public static final String QUERY_ALL_PIPELINE_LIST = "queryAllPipelineList";

  /**
   * The name ends in STATUS while the value ends in RunStatus; the value,
   * queryAllPipelineRunStatus, is what a command carries.
   */
  public static final String QUERY_PIPELINE_RUN_STATUS = "queryAllPipelineRunStatus";

  public static final String QUERY_MERGE_CONDITIONS = "queryMergeConditions";

  public static final String RESOLVED_DISCUSSION = "resolvedDiscussion";

  public static final String SKIP_TO_CODE_AUDIT = "skipToCodeAudit";

  public static final String SYNC_MR_INFO = "syncMrInfo";

  public static final String QUERY_ISSUE_CATEGORIES = "queryIssueCategories";

  /**
   * The constant name ends in HANDLER, but the value is only the command string modifyMr.
   */
  public static final String MODIFY_MR_HANDLER = "modifyMr";
  /**区域*/
  public static final String REGION_YELLOW_ZONE = "Yellow Zone";
  /**
   * Region values carry a space and capitals; Yellow Zone and Green Zone differ only in their
   * first word.
   */
  public static final String REGION_GREEN_ZONE = "Green Zone";


  public static final String APPROVAL_REVIEW_OPINION = "approvalReview";

  public static final String REQUEST_ADD_DSICUSSION = "requestAddDsicussion";

  public static final String SEND_ITEM_INFO = "sendItemInfo";

  /**
   * The value mixes case inside CodeHub; like the others, it must be kept exactly as written.
   */
  public static final String ISSUE_OBTAIN_WITH_CODEHUB = "issueObtainWithCodeHub";

  /********************HC NEW INTERFACE end******************/


}
