/*
 * Integration tests that start the full Spring context and check the shared pieces end to end: the
 * base URL holder, history logging around annotated calls, the key-value mapper, Excel download
 * and upload, and the lock around synchronized calls. The tests act through TestCaller so that
 * each call passes through the proxies, and they read results back through the mappers. Output
 * capture lets one test count log lines.
 */
package com.melrelia.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrelia.common.config.WebIpConfig;
import com.melrelia.common.domain.KeyMapValue;
import com.melrelia.common.domain.MesHistoryRecord;
import com.melrelia.common.mapper.KeyMapValueMapper;
import com.melrelia.common.mapper.MesHistoryRecordMapper;
import com.melrelia.common.utils.ExcelUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class CommonJobsTest {
    /**
     * Two rows shared by the Excel tests: they are written to a sheet, read back, and compared
     * with Lombok equality.
     */
    private final List<TestRow> rows = Arrays.asList(TestRow.of("A1", 3), TestRow.of("B2", 5));

    @Value("${server.port}")
    private String port;
    @Autowired
    private TestCaller caller;
    @Autowired
    private MesHistoryRecordMapper historyMapper;
    @Autowired
    private KeyMapValueMapper keyMapValueMapper;

    @Test
    void webIpConfigHoldsOwnBaseUrl() {
        assertEquals("http://127.0.0.1:" + port, WebIpConfig.ipAndPort);
    }

    @Test
    void logHistoryWritesArgumentsAndResult() {
        // A null wrapper deletes every row, so the record read below is the one this call wrote.
        historyMapper.delete(null);
        assertEquals("A1x3", caller.callMaterial("A1", 3));
        MesHistoryRecord record = historyMapper.selectList(null).get(0);
        assertEquals("JL", record.getRequestType());
        assertEquals("叫料", record.getRemark());
        // Arguments are stored as a JSON array in call order and the return value as a JSON
        // string, which is why quotes appear in the expected text.
        assertEquals("[\"A1\",3]", record.getRequestContent());
        assertEquals("\"A1x3\"", record.getResponseContent());
    }

    @Test
    void logHistoryWritesRowWhenMethodThrows() {
        historyMapper.delete(null);
        // The exception must still reach the caller, and one row must still be written.
        assertThrows(IllegalStateException.class, () -> caller.callMaterialFails("B2"));
        List<MesHistoryRecord> records = historyMapper.selectList(null);
        assertEquals(1, records.size());
        assertEquals("[\"B2\"]", records.get(0).getRequestContent());
        // With no return value, the response is stored as the literal text null.
        assertEquals("null", records.get(0).getResponseContent());
    }

    @Test
    void keyMapValueMapperInsertsAndFindsByKey() {
        KeyMapValue keyMapValue = new KeyMapValue();
        keyMapValue.setKeyName("line");
        keyMapValue.setKeyValue("A1");
        keyMapValueMapper.insert(keyMapValue);
        KeyMapValue found = keyMapValueMapper.selectOne(new QueryWrapper<KeyMapValue>().eq("key_name", "line"));
        // Lombok equality compares every field, so this also expects the id set on insert to match
        // the stored one.
        assertEquals(keyMapValue, found);
    }

    @Test
    void downloadWritesHeaderRowAndFileName() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        ExcelUtil.download(response, TestRow.class, rows);
        // Expects the file name in the UTF-8 percent-encoded filename* form with an xlsx suffix.
        assertEquals("attachment;filename*=utf-8''%E5%8F%AB%E6%96%99%20%E6%B8%85%E5%8D%95.xlsx",
                response.getHeader("Content-disposition"));
        // Header row number 0 makes the reader return the header as data, so the sheet holds 1
        // header row plus 2 data rows, which is 3.
        List<Map<Integer, String>> sheet = EasyExcel.read(new ByteArrayInputStream(response.getContentAsByteArray()))
                .sheet(0).headRowNumber(0).doReadSync();
        assertEquals(3, sheet.size());
        assertEquals("产线", sheet.get(0).get(0));
        assertEquals("数量", sheet.get(0).get(1));

        MockHttpServletResponse unnamed = new MockHttpServletResponse();
        // An empty list of a class with no ApiModel description still produces a download, under a
        // different fixed name.
        ExcelUtil.download(unnamed, KeyMapValue.class, Collections.emptyList());
        assertEquals("attachment;filename*=utf-8''%E6%95%B0%E6%8D%AE.xlsx", unnamed.getHeader("Content-disposition"));
    }

    @Test
    void excelReadSkipsHeaderAndLogsRows(CapturedOutput output) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Builds the upload in memory with the same header annotations, so excelRead must skip the
        // header and return only the two rows.
        EasyExcel.write(out, TestRow.class).sheet("rows").doWrite(rows);
        MockMultipartFile file = new MockMultipartFile("file", out.toByteArray());
        assertEquals(rows, ExcelUtil.excelRead(file, TestRow.class));
        // Two occurrences split the output into three pieces, so subtracting one gives one log
        // line per row.
        assertEquals(2, output.getOut().split("解析到一条数据").length - 1);
    }

    @Test
    void mySynchronizedCallsTakeTurns() throws Exception {
        // One call on a pool thread and one on this thread overlap in time. Each parks for 300 ms,
        // so without the lock both would be inside at once and the peak would be 2.
        CompletableFuture<Void> other = CompletableFuture.runAsync(caller::slowCall);
        caller.slowCall();
        other.get();
        // mostInside is static and never decreases, so 1 here means no two calls ever overlapped
        // in this JVM.
        assertEquals(1, TestCaller.mostInside.get());
    }

    @Test
    void mySynchronizedThrowingCallLeavesNoRow() {
        KeyMapValue keyMapValue = new KeyMapValue();
        keyMapValue.setKeyName("rolled-back");
        // The insert runs before the throw inside the locked call. A count of 0 expects the insert
        // to be rolled back when the exception leaves the method.
        assertThrows(RuntimeException.class, () -> caller.insertThenFail(keyMapValue));
        assertEquals(0, keyMapValueMapper.selectCount(new QueryWrapper<KeyMapValue>().eq("key_name", "rolled-back")));
    }
}
