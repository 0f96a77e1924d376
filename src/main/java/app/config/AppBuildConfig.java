package app.config;

/**
 * 构建配置常量
 */
public final class AppBuildConfig {

    /**
     * 应用 ID
     */
    public static final String APPLICATION_ID = "com.example.tape";

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 是否启用日志
     */
    public static final boolean LOG_ENABLED = false;

    /**
     * 是否为调试模式
     */
    public static final boolean DEBUG = false;
}
