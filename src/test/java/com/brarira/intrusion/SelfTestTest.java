/*
 * The mod's self test, run as `scripts/server -Dintrusion.selftest` runs it: the stand-in dedicated
 * server in a child JVM (SelfTest keeps static state and stops its server), started twice on the
 * same world folder. Every step of each report must hold only passing checks.
 */
package com.brarira.intrusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.DynamicContainer;
import org.junit.jupiter.api.DynamicNode;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/**
 * Both starts share one folder, so the second server opens the world the first one saved. The
 * run-level check and the per-step checks all come from the report the child server writes into
 * that folder.
 */
class SelfTestTest {

    @TestFactory
    List<DynamicNode> passesOnANewWorldAndAgainOnTheSameWorld() throws Exception {
        // A single folder is made for both starts, so the second start runs on the world the first
        // start left behind.
        Path dir = TestGame.tempDir("selftest");
        List<DynamicNode> starts = new ArrayList<>();
        // Each report call runs its server to the end while the list is still being built. Both
        // servers have therefore run, in this order, before JUnit executes any of the returned
        // tests.
        for (String start : List.of("first start", "second start")) {
            starts.add(DynamicContainer.dynamicContainer(start, report(dir, start)));
        }
        return starts;
    }

    /** One server run in dir on dir/world: a test for the run as a whole, then one per step. */
    private static List<DynamicNode> report(Path dir, String start) throws Exception {
        Path file = dir.resolve("intrusion-selftest.txt");
        // The report is deleted before each start, so the second start cannot pass on the file the
        // first start wrote.
        Files.deleteIfExists(file);
        Path log = dir.resolve(start.replace(' ', '-') + ".log");
        // The child JVM gets the same -javaagent argument as this test JVM. If there is none,
        // orElseThrow fails the whole factory before any server starts.
        String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .filter(arg -> arg.startsWith("-javaagent:")).findFirst().orElseThrow();
        // The child is given the same java binary and classpath as this JVM. Its working directory
        // is dir, so "world" and the report file both resolve inside that folder.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dintrusion.side=server", "-Dintrusion.selftest", agent,
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main", "world")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        server.getOutputStream().close();
        // After three minutes the child is killed. ended stays false, so the run-level test fails
        // and names the log file.
        boolean ended = server.waitFor(3, TimeUnit.MINUTES);
        if (!ended) {
            server.destroyForcibly().waitFor();
        }
        // A missing report becomes an empty list. That fails the run-level test through its
        // assertion instead of throwing here.
        List<String> lines = Files.exists(file) ? Files.readAllLines(file) : List.of();

        List<DynamicNode> tests = new ArrayList<>();
        tests.add(DynamicTest.dynamicTest("the server stops with a full report", () -> {
            assertTrue(ended && server.exitValue() == 0, "server run: see " + log);
            // The last line must report a nonzero pass count and no failures: "RESULT 12 passed, 0
            // failed" matches, while "RESULT 0 passed, 0 failed" does not.
            assertTrue(!lines.isEmpty() && lines.get(lines.size() - 1).matches("RESULT [1-9]\\d* passed, 0 failed"),
                    "report: " + lines);
        }));
        // The LinkedHashMap keeps the steps in report order. computeIfAbsent folds a repeated "--
        // name" header into that step's earlier list.
        Map<String, List<String>> steps = new LinkedHashMap<>();
        List<String> current = null;
        for (String line : lines) {
            // substring(3) drops the "-- " prefix, so "-- doors" names the step "doors". Check
            // lines before the first header are dropped, because current is still null. Lines that
            // start with neither PASS nor FAIL are skipped.
            if (line.startsWith("-- ")) {
                current = steps.computeIfAbsent(line.substring(3), name -> new ArrayList<>());
            } else if (current != null && (line.startsWith("PASS ") || line.startsWith("FAIL "))) {
                current.add(line);
            }
        }
        // Only the non-PASS lines are compared against the empty list, so a failure message shows
        // exactly the FAIL lines. A step that lists no checks passes.
        steps.forEach((name, checks) -> tests.add(DynamicTest.dynamicTest(name, () ->
                assertEquals(List.of(), checks.stream().filter(line -> !line.startsWith("PASS ")).toList()))));
        return tests;
    }
}
