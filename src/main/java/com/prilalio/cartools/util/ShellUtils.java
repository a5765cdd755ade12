package com.prilalio.cartools.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Static helpers that run shell commands through a single sh or su process.
 */
public class ShellUtils {
    private ShellUtils() {
        // Throws even if the constructor is reached through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行命令
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final String command, final boolean isRoot) {
        // Single-command and two-argument overloads wrap the input and default to collecting
        // output.
        return execCmd(new String[]{command}, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRoot) {
        // A null list is passed on as null, which yields result -1 and null messages.
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return CommandResult
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param command         命令
     * @param isRoot          是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final String command, final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands        命令数组
     * @param isRoot          是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands        命令数组
     * @param isRoot          是否需要root权限执行
     * @param isNeedResultMsg 是否需要结果消息
     * @return CommandResult
     */
    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRoot,
                                        final boolean isNeedResultMsg) {
        // -1 is what callers see when there are no commands, or when exec fails before an exit
        // status is obtained.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // One shell runs every command, fed through its stdin. With isRoot true this needs su
            // on the device.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            // Output nobody reads goes to /dev/null, so it cannot fill a pipe and block the shell.
            if (!isNeedResultMsg) {
                os.writeBytes("exec >/dev/null 2>&1\n");
            }
            for (String command : commands) {
                // Null entries are skipped. The others run in array order.
                if (command == null) {
                    continue;
                }
                // getBytes uses the platform default charset. Each command is newline-terminated
                // and flushed so the shell runs it.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Without exit the shell keeps waiting on stdin, and waitFor would never return.
            os.writeBytes("exit\n");
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                // stderr is read on its own thread while stdout is read here, so neither pipe
                // fills up and blocks the shell before it exits.
                final BufferedReader errorReader = errorResult;
                final StringBuilder errorText = errorMsg;
                Thread errorThread = new Thread(() -> {
                    try {
                        String errorLine;
                        while ((errorLine = errorReader.readLine()) != null) {
                            errorText.append(errorLine);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
                errorThread.start();
                String line;
                // Lines are joined with no separator, e.g. output "a\nb" gives "ab".
                while ((line = successResult.readLine()) != null) {
                    successMsg.append(line);
                }
                errorThread.join();
            }
            // sh's exit with no argument returns the status of the last command that ran.
            result = process.waitFor();
        } catch (Exception e) {
            // Exceptions are only printed. The caller still gets a CommandResult, possibly with
            // result -1 or partial messages.
            e.printStackTrace();
        } finally {
            // Streams are closed and the process is destroyed on every path.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        // Both messages are null when isNeedResultMsg is false.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * 返回的命令结果
     */
    public static class CommandResult {
        /** 结果码 **/
        public int     result;
        /** 成功信息 **/
        public String  successMsg;
        /** 错误信息 **/
        public String  errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
