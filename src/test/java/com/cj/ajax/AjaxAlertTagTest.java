/*
 * Tests drive an AjaxAlertTag through a mock JSP page, checking the handler call it writes, that a
 * false cond suppresses output, and that exactly one of url or urlFunction must be set.
 */
package com.cj.ajax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import javax.servlet.jsp.JspException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class AjaxAlertTagTest
{
	private final MockPageContext page = new MockPageContext();
	private final AjaxAlertTag tag = new AjaxAlertTag();

	/**
	 * Flushes the page writer so buffered tag output reaches the mock response; output accumulates
	 * across calls within a test.
	 */
	private String written() throws Exception
	{
		page.getOut().flush();
		return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
	}

	@Test
	public void writesTheCallAndResetsBetweenUses() throws Exception
	{
		tag.setPageContext(page);
		tag.setUrl("hello.txt");
		tag.setPrefix("onclick");
		tag.doEndTag();
		assertEquals(" onclick=\"cjAjaxEngine('hello.txt',alertHandler,null);\"", written());
		// No error here proves url and prefix were cleared by the first doEndTag; urlFunction is
		// written unquoted and error replaces null.
		tag.setUrlFunction("pick");
		tag.setError("alert");
		tag.doEndTag();
		assertEquals(" onclick=\"cjAjaxEngine('hello.txt',alertHandler,null);\" cjAjaxEngine(pick(),alertHandler,alert);", written());
	}

	@Test
	public void writesNothingWhenCondIsFalse() throws Exception
	{
		tag.setPageContext(page);
		tag.setUrl("hello.txt");
		tag.setCond(false);
		tag.doEndTag();
		assertEquals("", written());
	}

	@Test
	public void refusesNeitherOrBothUrls() throws Exception
	{
		tag.setPageContext(page);
		assertThrows(JspException.class, tag::doEndTag);
		tag.setUrl("hello.txt");
		tag.setUrlFunction("pick");
		assertThrows(JspException.class, tag::doEndTag);
	}
}
