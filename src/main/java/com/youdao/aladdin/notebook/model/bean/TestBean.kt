/*
 * Holds the PDF URL and name that NotebookApi.getTest returns.
 */
package com.youdao.aladdin.notebook.model.bean

data class TestBean (var pdfUrl: String,
                        var pdfName: String)
